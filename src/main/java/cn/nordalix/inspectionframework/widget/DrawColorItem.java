/*
 * Drawing entry that holds a colour value; type code 2 tells it apart from path entries.
 */
package cn.nordalix.inspectionframework.widget;

class DrawColorItem implements DrawItem {
    final DIYPictureView owner;

    public Integer color;

    public DrawColorItem(DIYPictureView owner, Integer color) {
        this.owner = owner;
        this.color = color;
    }

    @Override
    public int getType() {
        return 2;
    }
}

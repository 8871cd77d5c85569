package cn.nordalix.inspectionframework.ui.base;

/**
 * Lets an implementer report, through canDismiss, whether it may currently be dismissed.
 */
public interface Dismissible {

    boolean canDismiss();
}

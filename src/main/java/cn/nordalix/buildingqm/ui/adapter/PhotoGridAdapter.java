/*
 * Backs a grid of photo thumbnails holding at most five entries. Each entry is a SyncRecord used
 * as a row model: count 1 marks the camera tile, and count 2 marks a photo whose disk path, md5,
 * project id and url are kept in code, name, timestamp and remark. The mode decides whether a
 * camera tile is added and how delete icons appear. Taps, long presses and delete taps go to the
 * PhotoActionListener, while addFile and removeItem change the list and refresh the grid.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.nordalix.buildingqm.db.model.FileResource;
import cn.nordalix.framework.util.DisplayUtils;
import cn.nordalix.framework.util.ImageUtils;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.framework.util.ViewUtils;
import cn.nordalix.framework.widget.NoScrollGridView;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.domain.model.SyncRecord;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

	private Context context;
	int mode;
	/**
	 * Image view last bound to the camera tile. getView sets it, and highlightCameraButton
	 * recolours it.
	 */
	private ImageView cameraView;
	/**
	 * Delete icon revealed by a long press, kept so clearPendingDelete can hide it again.
	 */
	ImageView pendingDeleteView;

	private int initialState = 0;
	/**
	 * Tile edge in dp, converted to pixels in getView.
	 */
	private int itemSize = 58;
	PhotoActionListener listener;
	private List<SyncRecord> items;
	/**
	 * Lets the anonymous listeners pass the adapter itself, because this inside them refers to the
	 * listener.
	 */
	PhotoGridAdapter self;

	public PhotoGridAdapter(Context context, int mode, List<FileResource> items, PhotoActionListener listener) {
		this(context, mode, items, 0, listener);
	}

	public PhotoGridAdapter(Context context, int mode, List<FileResource> fileResources,
			int initialState, PhotoActionListener listener) {
		this.items = new ArrayList<>();
		if (fileResources != null) {
			for (FileResource fr : fileResources) {
				items.add(createItem(fr));
			}
		}

		this.context = context;
		this.mode = mode;
		this.initialState = initialState;
		this.listener = listener;
		this.self = this;

		updateAddButton();
	}

	// 最多 5 张，未满时在末尾补一个拍照 Item
	private void updateAddButton() {
		// Only modes 1 and 3 get a camera tile; other modes leave the list unchanged. Reaching
		// five entries clears cameraView.
		switch (mode) {
			case 1:
			case 3:
				if (items.size() < 5) {
					if (cameraView == null) {
						Integer i = 1;
						SyncRecord record = new SyncRecord();
						record.setCount(i);
						this.items.add(record);
					}
				} else {
					cameraView = null;
				}
				break;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {

		PhotoViewHolder holder;
		if (v == null) {
			v = View.inflate(context, R.layout.item_photo, null);
			holder = new PhotoViewHolder(this);
			holder.photoView = (ImageView) v.findViewById(R.id.iv_photo_item);
			holder.container = (RelativeLayout) v.findViewById(R.id.rl_photo_item);
			holder.deleteView = (ImageView) v.findViewById(R.id.iv_photo_delete);
			v.setTag(holder);
		} else {
			holder = (PhotoViewHolder) v.getTag();
		}

		if (parent instanceof NoScrollGridView && ((NoScrollGridView) parent).isMeasuring()) {
			return v; // 测量阶段不绑定数据
		}

		// 图片 item 需要正方形
		int size = DisplayUtils.dpToPx(context, itemSize);
		ViewUtils.setSize(holder.container, size, size);

		final SyncRecord item = items.get(position);
		String path = item.getCode();
		if (item.getCount() == 1) { // 拍照 Item
			holder.photoView.setImageBitmap(null);
			holder.photoView.setBackgroundResource(R.drawable.selector_camera);
			// Remembered so highlightCameraButton can later turn this tile red.
			cameraView = holder.photoView;
			holder.deleteView.setVisibility(View.GONE);
		} else if (item.getCount() == 2) { // 照片 Item
			ImageUtils.loadImage(context, path, holder.photoView);

			// Mode 3 always shows the delete icon. Modes 1 and 4 hide it, and in mode 1 a long
			// press can reveal it.
			switch (mode) {
				case 1:
				case 4:
					holder.deleteView.setVisibility(View.GONE);
					break;
				case 3:
					holder.deleteView.setVisibility(View.VISIBLE);
					break;
			}

		}

		if (listener != null) {
			// Listeners are reattached on every bind so they capture this row's item and position
			// rather than the ones from the view's earlier row. A camera tap reports action 1 and
			// a photo tap reports action 3.
			holder.photoView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (item.getCount() == 1) {
						listener.onPhotoAction(1, position, self);
					} else if (item.getCount() == 2) {
						listener.onPhotoAction(3, position, self);
					}
				}
			});
			holder.photoView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					boolean result = false;
					if (mode == 1 && item.getCount() == 2) {
						holder.deleteView.setVisibility(View.VISIBLE);
						pendingDeleteView = holder.deleteView;
						result = true;
					}
					return result;
				}
			});
			holder.deleteView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pendingDeleteView = null;
					// Nothing is removed here; removeItem does that when it is called.
					listener.onPhotoAction(4, position, self);
				}
			});
		}

		return v;

	}

	public void clearPendingDelete() {
		if (pendingDeleteView != null) {
			pendingDeleteView.setVisibility(View.GONE);
		}
		pendingDeleteView = null;
	}

	/**
	 * 高亮提示添加图片
	 */
	public void highlightCameraButton() {
		if (cameraView != null) {
			cameraView.setBackgroundResource(R.drawable.selector_add_pic_red);
		}
	}

	public ImageView getPendingDeleteView() {
		return pendingDeleteView;
	}

	public void setItemSize(int itemSize) {
		this.itemSize = itemSize;
	}

	public List<FileResource> getFileResources() {
		List<FileResource> result = new ArrayList<>();
		for (SyncRecord record : this.items) {
			// Only photo records with a disk path are returned, mapped back by the inverse of
			// createItem, and the file name is always null.
			if (record.getCount() == 2 && !StringUtils.isEmpty(record.getCode())) {
				FileResource fileResource = new FileResource();
				fileResource.setDisk_path(record.getCode());
				fileResource.setFile_md5(record.getName());
				fileResource.setProject_id(record.getTimestamp());
				fileResource.setFile_name(null);
				fileResource.setUrl(record.getRemark());
				result.add(fileResource);
			}
		}
		return result;
	}

	public void addFile(FileResource fileResource) {
		boolean found = false;
		SyncRecord newRecord = createItem(fileResource);
		// The camera tile has no code set, so this loop finds it and places the photo before it.
		// Example: with photos at 0 and 1 and the camera at 2, the photo is inserted at 2 and the
		// camera moves to 3. With four photos, the camera at 4 is replaced, which fills all five
		// slots.
		for (int i = 0, size = this.items.size(); i < size; ++i) {
			SyncRecord record = items.get(i);
			if (StringUtils.isEmpty(record.getCode())) {
				found = true;
				if (i == 4) {
					this.items.set(i, newRecord);
				} else {
					this.items.add(i, newRecord);
				}
				break;
			}
		}
		// With no empty slot, the photo is appended at the end.
		if (!found) {
			this.items.add(newRecord);
		}
		updateAddButton();
		notifyDataSetChanged();
	}

	/**
	 * After a removal leaves fewer than five entries, updateAddButton may append a camera tile
	 * again.
	 */
	public void removeItem(int position) {
		items.remove(position);
		updateAddButton();
		notifyDataSetChanged();
	}

    /**
     * Keep this field mapping in step with getFileResources, which reads it back.
     */
    private SyncRecord createItem(FileResource fileResource) {
        SyncRecord record = new SyncRecord();
        record.setRemark(fileResource.getUrl());
        Integer type = 2;
        record.setCount(type);
        record.setName(fileResource.getFile_md5());
        record.setCode(fileResource.getDisk_path());
        record.setTimestamp(fileResource.getProject_id());
        return record;
    }
}

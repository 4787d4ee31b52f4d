/*
 * Switches the grid to the folder picked in the album popup. The index gives the folder name, and
 * the name gives its image list in folderMap. The grid's existing list is refilled in place before
 * the adapter is told to redraw.
 */
package com.selvono.android.common.ui.album;

class FolderSelectListener implements AlbumListPopup.AlbumSelectListener {

    final LocalAlbumPreActivity activity;

    /**
     * 构造函数
     * @param activity
     */
    FolderSelectListener(LocalAlbumPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        activity.selectedFolderIndex = index;
        activity.albumNameView.setText(activity.folderNames.get(index));
        activity.folderImages.clear();
        activity.folderImages.addAll(activity.folderMap.get(activity.folderNames.get(index)));
        activity.imageAdapter.setItems(activity.folderImages);
        activity.imageAdapter.notifyDataSetChanged();
    }

}

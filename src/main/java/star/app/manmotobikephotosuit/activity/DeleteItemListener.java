/*
 * Confirms the deletion of one saved picture. It deletes the file at the stored position in
 * MyCreationActivity.savedPaths, removes that entry and refreshes the grid adapter. Once the list
 * is empty, the grid is replaced by the empty-state layout. The position is fixed when the
 * listener is built, so it must still point to the same entry when the button is pressed.
 */
package star.app.manmotobikephotosuit.activity;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

class DeleteItemListener implements DialogInterface.OnClickListener {
  final MyCreationActivity owner;
  final int position;

  DeleteItemListener(MyCreationActivity activity, int position) {
    this.owner = activity;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    File file = new File(MyCreationActivity.savedPaths.get(position));
    if (file.exists()) file.delete();
    MyCreationActivity.savedPaths.remove(position);
    owner.imageAdapter.notifyDataSetChanged();
    if (MyCreationActivity.savedPaths.size() == 0) {
      owner.emptyLayout.setVisibility(View.VISIBLE);
      owner.imageGrid.setVisibility(View.GONE);
    }
  }
}

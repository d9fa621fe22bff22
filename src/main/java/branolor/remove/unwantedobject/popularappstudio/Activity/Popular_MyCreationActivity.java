/*
 * Shows the images saved in the AppSettings.folderName folder on external storage as a two-column
 * grid, newest-named first, and skips files of 1 KB or less. onCreate clears the static imagePaths
 * list, refills it through loadImages and hands the same list to CreationsAdapter. Share and
 * delete taps come back from the adapter by position, which indexes into that list, and a delete
 * first asks for confirmation in a dialog.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.finaldestination.unwantedobject.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AppSettings;
import branolor.remove.unwantedobject.popularappstudio.adapter.CreationsAdapter;

public class Popular_MyCreationActivity extends Activity implements CreationsAdapter.CreationActionListener {
    /**
     * Static, so it outlives the activity. onCreate clears it before reloading so entries do not
     * pile up across launches, and positions from the adapter index into it directly.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();

    CreationsAdapter galleryAdapter;
    LinearLayout backButton;
    String folderName;
    RecyclerView recyclerView;

    /**
     * A path that is not a directory, or that cannot be listed, leaves the list untouched and
     * prints "Empty Folder". An existing but empty directory instead yields an empty array and
     * goes through the sort.
     */
    private void loadImages(File folder) {
        if (folder.isDirectory()) {
            File[] listFiles = folder.listFiles();
            if (listFiles != null) {
                // Walking backwards has no effect on the final order, because the list is sorted
                // afterwards.
                for (int index = listFiles.length - 1; index >= 0; index--) {
                    File imageFile = listFiles[index];
                    String path = imageFile.toString();
                    Log.d(String.valueOf(imageFile.length()), String.valueOf(imageFile.length()));
                    // Files of 1 KB or less are treated as broken images
                    if (imageFile.length() <= 1024) {
                        Log.e("Invalid Image", "Delete Image");
                    } else {
                        imagePaths.add(path);
                    }
                    System.out.println(path);
                }
                // Sort then reverse gives descending string order of full paths. This is lexical,
                // not numeric: for example, img_2.jpg comes before img_10.jpg because '2' > '1'.
                Collections.sort(imagePaths);
                Collections.reverse(imagePaths);
                return;
            }
        }
        System.out.println("Empty Folder");
    }

    @Override
    public void onShare(int position) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(imagePaths.get(position))));
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    @Override
    public void onDelete(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want delete this?");
        // The delete itself happens only if the user confirms; the listener gets this activity and
        // the tapped position.
        builder.setPositiveButton("YES", new DeleteCreationListener(this, position));
        builder.setNegativeButton("NO", new CancelClickListener());
        builder.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation);
        this.folderName = AppSettings.folderName;
        this.backButton = findViewById(R.id.llBackBtn);
        this.backButton.setOnClickListener(new BackClickListener());
        imagePaths.clear();
        // The folder is the external storage root joined with folderName by a plain "/".
        loadImages(new File(Environment.getExternalStorageDirectory() + "/" + this.folderName));
        this.recyclerView = findViewById(R.id.rv_mycreation);
        this.recyclerView.setHasFixedSize(true);
        // setHasFixedSize tells RecyclerView its own size does not change with adapter content.
        // Items are laid out two per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        Log.println(Log.ASSERT, "fdrssfdsf", String.valueOf(imagePaths.size()));
        // The adapter gets the same list object, so later changes to imagePaths are visible to it
        // once it is notified.
        this.galleryAdapter = new CreationsAdapter(this, this, imagePaths);
        this.recyclerView.setAdapter(this.galleryAdapter);
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Popular_MyCreationActivity.this.finish();
        }
    }

    class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.cancel();
        }
    }
}

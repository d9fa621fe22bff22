/*
 * Binds a list of image file paths to grid rows, each showing the image, its size in KB and share
 * and delete buttons. The list is held by reference, so the owner changes it and then calls
 * refresh. Every bind creates fresh click listeners that keep this adapter and the row's position:
 * a delete tap reaches the owner's onDelete, and an image tap opens the share screen with that
 * row's path.
 */
package branolor.remove.unwantedobject.popularappstudio.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.finaldestination.unwantedobject.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AppSettings;

public class CreationsAdapter extends RecyclerView.Adapter<CreationsAdapter.CreationViewHolder> {

    Context context;
    ArrayList<String> paths;
    CreationActionListener listener;
    SparseBooleanArray checkedItems;
    ArrayList<String> pendingPaths = new ArrayList<>();

    public CreationsAdapter(final Context context, final CreationActionListener listener, final ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
        // pendingPaths is still empty at this point, so the sparse array starts with capacity zero
        // and grows as entries are added.
        this.checkedItems = new SparseBooleanArray(pendingPaths.size());
    }


    /**
     * Rebinds every row, so the grid shows the list as it now stands and each listener gets its
     * row's new position.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(CreationViewHolder holder, int position) {


        holder.image.setImageURI(Uri.parse(paths.get(position)));
        // Each listener stores the position as a plain int, so after paths changes it keeps the
        // old index until the row is bound again.
        holder.image.setOnClickListener(new OpenCreationListener(this, position));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

        // The label is built from the folder name and the current time when the row is bound, not
        // from the displayed file, so it changes on every rebind.
        File createDir = new File(Environment.getExternalStorageDirectory() + "/" + AppSettings.folderName);
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
        File file2rename = new File(createDir, fileName);
        file2rename.renameTo(file2rename);


        holder.label = AppSettings.folderName + " " + fileName;


        // Integer division rounds down: a 5000-byte file shows 4 KB, anything under 1024 bytes
        // shows 0, and File.length gives 0 for a missing file.
        long length = (new File(paths.get(position)).length() / 1024L);

        // The KB count goes through its decimal string to become an int, which works while the
        // count fits in an int.
        int nam = Integer.parseInt(String.valueOf(length));
        holder.sizeText.setText(String.valueOf(nam) + " KB");
    }

    @Override
    public CreationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds and removes rows itself.
        return new CreationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_items, parent, false));
    }


    public class CreationViewHolder extends RecyclerView.ViewHolder {
        String label;
        ImageView image;
        ImageView shareButton;
        ImageView deleteButton;
        TextView sizeText;

        public CreationViewHolder(final View view) {
            super(view);
            image = view.findViewById(R.id.iv_creationimage);
            shareButton = view.findViewById(R.id.imgShare);
            deleteButton = view.findViewById(R.id.imgDelete);
            sizeText = view.findViewById(R.id.img_size);

        }
    }

    /**
     * Implemented by the adapter's owner; each method gets the row position captured at bind time,
     * and DeleteClickListener is what calls onDelete.
     */
    public interface CreationActionListener {
        public void onShare(int position);

        public void onDelete(int position);
    }
}

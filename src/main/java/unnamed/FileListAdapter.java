/*
 * Binds a list of file entries to RecyclerView rows, inflating a list or grid layout according to
 * the host fragment's useListView flag. Each bind picks the icon in stages: entries backed by a
 * File are classified by the file itself, and entries without one by MIME type and document URI.
 * Images and videos get Glide thumbnails, APK and audio items get a placeholder plus a
 * MetadataLoadTask queued on the shared executor, and everything else gets a fixed drawable. The
 * bind also fills the detail line, shows check marks while selectionMode is on, and routes clicks
 * and long clicks to itemListener by the row's current position.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.model.FileListEntry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every adapter instance queues its MetadataLoadTask jobs on this same pool.
     */
    public static final ThreadPoolExecutor executor = ExecutorUtils2.newPool(1, null);
    public final Activity activity;
    /**
     * Shallow copy of the constructor's list, so later adds or removals on entries do not change
     * it, though the element objects are shared.
     */
    public ArrayList snapshot;
    /**
     * The list actually displayed; getItemCount reads its size and each element is cast to
     * FileListEntry on bind.
     */
    public List entries;
    public final FileListFragment host;
    /**
     * When true, every row shows its check icon and rows whose entry is selected are marked
     * activated.
     */
    public boolean selectionMode = false;
    public boolean pendingRefresh = false;
    public boolean allSelected = false;
    public AdapterListener itemListener;
    /**
     * A Glide request at one tenth of the target size, passed to thumbnail() so a low-resolution
     * preview appears first; a 300-pixel view first gets a 30-pixel decode.
     */
    public final RequestBuilder<Drawable> requestManager;

    public FileListAdapter(FileListFragment host, Activity activity, ArrayList list) {
        this.host = host;
        this.activity = activity;
        this.entries = list;
        this.snapshot = new ArrayList(list);
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).as(Drawable.class).sizeMultiplier(0.1f);
        this.requestManager = requestBuilder;
    }

    /**
     * With z true the view gets the thumbnail background, clips to its outline and center-crops;
     * with z false all three are reset, which bind does first because a recycled view may still
     * carry thumbnail styling.
     */
    public static void setThumbnailStyle(ImageView imageView, boolean z) {
        imageView.setBackgroundResource(z ? R.drawable.bg_hfm_thumb : 0);
        imageView.setClipToOutline(z);
        imageView.setScaleType(z ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * The listener may stay null, in which case clicks and long clicks are ignored.
     */
    public final void setItemListener(AdapterListener listener) {
        this.itemListener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.entries.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Every position gets the same type: 0 for the list layout when the host asks for list
        // view, otherwise 1 for the grid layout.
        return !this.host.useListView ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast relies on onCreateViewHolder, which always returns an ExplorerViewHolder.
        ExplorerViewHolder baseViewHolder = (ExplorerViewHolder) holder;
        FileListEntry resolveInfo = (FileListEntry) this.entries.get(i);
        TextView textView = baseViewHolder.titleView;
        ImageView imageView = baseViewHolder.checkIcon;
        View itemView = baseViewHolder.itemView;
        textView.setText(resolveInfo.getName());
        ImageView icon = baseViewHolder.thumbnail;
        // Ties the icon view to the entry now bound to it; onViewRecycled clears the tag again.
        icon.setTag(R.id.explorer_resIcon, resolveInfo);
        setThumbnailStyle(icon, false);

        Activity activity2 = this.activity;
        RequestManager glideRequests = Glide.with(activity2);
        // Cancels any Glide load still pending for this reused view before a new icon is set, so
        // an earlier item's image cannot land on it afterwards.
        glideRequests.clear(icon);
        if (resolveInfo.isDirectory()) {
            File file2 = resolveInfo.getFile();
            // A directory gets the system-folder icon only when it has a File that FileUtils3
            // reports as a system file; a directory without a File gets the plain folder icon.
            icon.setImageResource((file2 == null || !FileUtils3.isSystemFile(file2)) ? R.drawable.ic_hfm_folder : R.drawable.filetype_sys_dir);
        } else {
            File file3 = resolveInfo.getFile();
            if (file3 != null) {
                // Local images and videos load from their file URI, with the low-resolution
                // request shown first.
                if (FileUtils3.isImageFile(file3) || FileUtils3.isVideoFile(activity2, file3)) {
                    setThumbnailStyle(icon, true);
                    Glide.with(activity2.getApplicationContext()).load(Uri.fromFile(file3)).thumbnail(this.requestManager).into(icon);
               } else if (file3.getName().toLowerCase(Locale.ROOT).endsWith(".apk")) {
                    icon.setImageResource(R.drawable.filetype_apk);
                    executor.execute(new MetadataLoadTask(this, file3.getAbsolutePath(), baseViewHolder, resolveInfo, (byte) 0));

               } else if (FileUtils3.isAudioFile(activity2, file3)) {
                    icon.setImageResource(R.drawable.filetype_music);
                    // Unlike the APK branch, the audio task receives only the file name, with mode
                    // 1.
                    executor.execute(new MetadataLoadTask(this, file3.getName(), baseViewHolder, resolveInfo, (byte) 1));

               } else {
                    // The name tests below are case-sensitive substring checks taken in order,
                    // first match wins: "notes.txt.old" gets the notepad icon and "plan.docx" the
                    // word icon, while "Report.PDF" matches none of them and falls through to the
                    // audio, video and image checks and then the generic icon.
                    if (file3.isFile()) {
                        String name = file3.getName();
                        if (FileUtils3.isSystemFile(file3)){icon.setImageDrawable(activity2.getDrawable(R.drawable.filetype_sys_file));}
                        else if (name.endsWith(".apk")){icon.setImageDrawable(activity2.getDrawable(R.drawable.filetype_apk));}
                        else if (name.endsWith(".zip")){icon.setImageDrawable(activity2.getDrawable(R.drawable.filetype_zip));}
                        else if (name.contains(".xls")){icon.setImageDrawable(activity2.getDrawable(R.drawable.excel_icon));}
                        else if (name.contains(".pdf")){icon.setImageDrawable(activity2.getDrawable(R.drawable.pdf_icon));}
                        else if (name.contains(".doc")){icon.setImageDrawable(activity2.getDrawable(R.drawable.word_icon));}
                        else if (name.contains(".ppt")){icon.setImageDrawable(activity2.getDrawable(R.drawable.power_point));}
                        else if (name.contains(".txt")){icon.setImageDrawable(activity2.getDrawable(R.drawable.notepad_icon));}
                        else if (name.contains(".accda") || name.contains(".accdr") || name.contains(".accdt") || name.contains(".mdb")){icon.setImageDrawable(activity2.getDrawable(R.drawable.access_icon));}
                        else if (name.contains(".vdx") || name.contains(".vsx") || name.contains(".vtx") || name.contains(".vsd") || name.contains(".vss") || name.contains(".vst")){icon.setImageDrawable(activity2.getDrawable(R.drawable.visio_icon));}
                        else if (name.contains(".mpp")){icon.setImageDrawable(activity2.getDrawable(R.drawable.project_icon));}
                        else if (name.contains(".html")){icon.setImageDrawable(activity2.getDrawable(R.drawable.html_icon));}
                        else if (FileUtils3.isAudioFile(activity2, file3)){icon.setImageDrawable(activity2.getDrawable(R.drawable.filetype_music));}
                        else if (FileUtils3.isVideoFile(activity2, file3)){icon.setImageDrawable(activity2.getDrawable(R.drawable.filetype_video));}
                        else if (FileUtils3.isImageFile(file3)){icon.setImageDrawable(activity2.getDrawable(R.drawable.filetype_image));}
                        else {icon.setImageDrawable(activity2.getDrawable(R.drawable.filetype_generic));}
                    } else {
                        // Reached when the entry is not flagged as a directory and its path is not
                        // a regular file, including a path that does not exist; the external
                        // storage root gets the sdcard icon, and an IOException while resolving
                        // canonical paths leaves z false, giving the plain folder icon.
                        boolean z = false;
                        if (FileUtils3.isSystemFile(file3)){icon.setImageDrawable(activity2.getDrawable(R.drawable.filetype_sys_dir));}
                        else {
                            try {
                                z = file3.getCanonicalPath().equals(Environment.getExternalStorageDirectory().getCanonicalPath());
                            } catch (IOException unused) {
                            }
                            Drawable drawable = z ? activity2.getDrawable(R.drawable.sdcard) : activity2.getDrawable(R.drawable.filetype_dir);
                            icon.setImageDrawable(drawable);
                        }
                    }
                }

            } else {
                // Entries without a File use their own MIME type, else the name's extension after
                // the last dot, lowercased: "Clip.MP4" looks up "mp4". A name with no dot, or an
                // extension MimeTypeMap does not know, leaves the type null.
                String mimeType2 = resolveInfo.getMimeType();
                if (mimeType2 == null) {
                    // Fall back to the extension of the entry name
                    String entryName = String.valueOf(resolveInfo.getName());
                    int dotIndex = entryName.lastIndexOf('.');
                    if (dotIndex < 0) {
                        mimeType2 = null;
                    } else {
                        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                        dotIndex++;
                        mimeType2 = mimeTypeMap.getMimeTypeFromExtension(entryName.substring(dotIndex).toLowerCase(Locale.ROOT));
                    }
                }
                // A null type fails both prefix tests and moves on to the later branches.
                if (mimeType2 != null && (mimeType2.startsWith("image") || mimeType2.startsWith("video"))) {
                    setThumbnailStyle(icon, true);
                    Glide.with(activity2.getApplicationContext()).load(resolveInfo.getDocumentUri()).thumbnail(this.requestManager).into(icon);
                } else if ("application/vnd.android.package-archive".equals(mimeType2)) {
                    icon.setImageResource(R.drawable.filetype_apk);
                    // The task is queued only when the document URI resolves to a filesystem path;
                    // otherwise the APK placeholder remains.
                    String filePath = UriUtils.getPath(activity2, resolveInfo.getDocumentUri());
                    if (filePath != null) {
                        executor.execute(new MetadataLoadTask(this, filePath, baseViewHolder, resolveInfo, (byte) 0));
                    }
                } else if (mimeType2 != null && mimeType2.startsWith("audio")) {
                    icon.setImageResource(R.drawable.filetype_music);
                    // String.valueOf turns a missing name into "null" rather than failing.
                    executor.execute(new MetadataLoadTask(this, String.valueOf(resolveInfo.getName()), baseViewHolder, resolveInfo, (byte) 1));
                } else {

                    // The last fallback asks the DocumentFile itself: a document that does not
                    // exist gets a folder icon, and an existing one with no type gets the generic
                    // icon.
                    Drawable drawable8;
                    DocumentFile documentFile = resolveInfo.getDocumentFile();
                    File rootDir = FileUtils3.rootDirectory;
                    boolean exists = documentFile.exists();
                    boolean isSystem = FileUtils3.isSystemDocument(documentFile);
                    String mimeType4 = exists ? documentFile.getType() : null;
                    if (!exists) {
                        drawable8 = isSystem ? activity2.getDrawable(R.drawable.filetype_sys_dir) : activity2.getDrawable(R.drawable.filetype_dir);
                    } else if (mimeType4 == null) {
                        drawable8 = activity2.getDrawable(R.drawable.filetype_generic);
                    } else {
                        // System documents get the system-file icon whatever their type; the rest
                        // are substring tests on the MIME type, first match wins, so a
                        // spreadsheetml type gets the Excel icon, "application/octet-stream" the
                        // project icon, and "text/html" matches "text" before the html test.
                        if (isSystem){drawable8 = activity2.getDrawable(R.drawable.filetype_sys_file);}
                        else if (mimeType4.equals("application/vnd.android.package-archive")){drawable8 = activity2.getDrawable(R.drawable.filetype_apk);}
                        else if (mimeType4.contains("zip")){drawable8 = activity2.getDrawable(R.drawable.filetype_zip);}
                        else if (mimeType4.contains("spreadsheet")){drawable8 = activity2.getDrawable(R.drawable.excel_icon);}
                        else if (mimeType4.contains("pdf")){drawable8 = activity2.getDrawable(R.drawable.pdf_icon);}
                        else if (mimeType4.contains("word")){drawable8 = activity2.getDrawable(R.drawable.word_icon);}
                        else if (mimeType4.contains("presentation")){drawable8 = activity2.getDrawable(R.drawable.power_point);}
                        else if (mimeType4.contains("text")){drawable8 = activity2.getDrawable(R.drawable.notepad_icon);}
                        else if (mimeType4.contains("accda") || mimeType4.contains("accdr") || mimeType4.contains("accdt") || mimeType4.contains("mdb")){drawable8 = activity2.getDrawable(R.drawable.access_icon);}
                        else if (mimeType4.contains("vdx") || mimeType4.contains("vsx") || mimeType4.contains("vtx") || mimeType4.contains("vsd") || mimeType4.contains("vss") || mimeType4.contains("vst")){drawable8 = activity2.getDrawable(R.drawable.visio_icon);}
                        else if (mimeType4.contains("octet-stream")){drawable8 = activity2.getDrawable(R.drawable.project_icon);}
                        else if (mimeType4.contains("html")){drawable8 = activity2.getDrawable(R.drawable.html_icon);}
                        else if (mimeType4.contains("audio")){drawable8 = activity2.getDrawable(R.drawable.filetype_music);}
                        else if (mimeType4.contains("video")){drawable8 = activity2.getDrawable(R.drawable.filetype_video);}
                        else if (mimeType4.contains("image")){drawable8 = activity2.getDrawable(R.drawable.filetype_image);}
                        else {drawable8 = activity2.getDrawable(R.drawable.filetype_generic);}

                    }
                    icon.setImageDrawable(drawable8);
                }
            }
        }
        TextView textView2 = baseViewHolder.detailView;
        boolean showDetails = baseViewHolder.showDetails;
        boolean isDirectory = resolveInfo.isDirectory();
        // Directories show the folder label and files their formatted size.
        String string = isDirectory ? activity2.getString(R.string.hfm_folder) : Formatter.formatFileSize(activity2, resolveInfo.getSize());

        // Without details, a directory's line is empty and a file shows only its size.
        if (!showDetails) {
            if (isDirectory) {
                string = "";
            }
        } else if (resolveInfo.getLastModified() != null && resolveInfo.getLastModified().getTime() > 0L) {
            long time = resolveInfo.getLastModified().getTime();
            int flags = DateUtils.isToday(time) ? DateUtils.FORMAT_SHOW_TIME : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH;
            string = new StringBuilder(string).append("  \u00b7  ").append(DateUtils.formatDateTime(activity2, time, flags)).toString();
        }
        textView2.setText(string);
        // An entry counts as selected only while selectionMode is on, so its isSelected flag has
        // no visible effect outside selection mode.
        boolean isSelected = this.selectionMode && resolveInfo.isSelected();
        imageView.setVisibility(this.selectionMode ? View.VISIBLE : View.GONE);
        imageView.setImageResource(isSelected ? R.drawable.hfm_check_on : R.drawable.hfm_check_off);
        itemView.setActivated(isSelected);
        // The position is read at click time rather than captured at bind, so an item that moved
        // since binding reports its current index; NO_POSITION, as for a row pending removal, is
        // ignored.
        itemView.setOnClickListener(v -> {
            int position = baseViewHolder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && itemListener != null) {
                itemListener.onItemClick(position);
            }
        });
        itemView.setOnLongClickListener(v -> {
            int position = baseViewHolder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && itemListener != null) {
                itemListener.onItemLongClick(position);
            }
            // Returning true consumes the long press, so no regular click follows it.
            return true;
        });

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Activity activity2 = this.activity;
        // Type 0 inflates the list row and any other type the grid cell; the holder's boolean
        // records whether it is a list row.
        View inflate = (i == 0 ? activity2.getLayoutInflater().inflate(R.layout.explorer_item, viewGroup, false) : activity2.getLayoutInflater().inflate(R.layout.explorer_grid_item, viewGroup, false));
        return new ExplorerViewHolder(inflate, i == 0);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Drops the entry tag and cancels pending Glide loads so the reused holder carries none of
        // the previous item's work.
        ExplorerViewHolder baseViewHolder = (ExplorerViewHolder) holder;
        baseViewHolder.thumbnail.setTag(R.id.explorer_resIcon, null);
        Activity activity2 = this.activity;
        RequestManager glideRequests = Glide.with(activity2);
        glideRequests.clear(baseViewHolder.thumbnail);
    }
}

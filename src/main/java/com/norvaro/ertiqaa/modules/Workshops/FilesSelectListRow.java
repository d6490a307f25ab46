/*
 * Renders one pending attachment in the horizontal file strip of the post form and lets the user
 * drop it. bindViews reads the attachment's local path and chooses a view. PDF, ZIP and RAR files
 * show as a titled file tile. Any other file is decoded from disk into a small thumbnail by
 * setThumbnail, which GetRotate turns upright using the EXIF data. The bound position is kept in
 * pos, and the delete icon broadcasts it under the action and extra key defined on
 * WorkshopsAddPostDialogView.
 */
package com.norvaro.ertiqaa.modules.Workshops;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Utils.Utils;
import com.norvaro.ertiqaa.model.Attachment;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import java.io.File;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class FilesSelectListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {
    @ViewById(R.id.file_title)
    protected TextView file_title;
    @ViewById(R.id.image_delete_icon)
    protected ImageView image_delete_icon;
    @ViewById(R.id.progres_view)
    protected ProgressBar progres_view;
    @ViewById(R.id.item_specialist_avatar)
    protected SelectableRoundedImageView item_specialist_avatar;
    @ViewById(R.id.image_layout)
    protected FrameLayout image_layout;
    @ViewById(R.id.file_layout)
    protected LinearLayout file_layout;
    Attachment attachment;
    Context context;
    /**
     * Position from the latest bindViews call. The delete click sends this value, so it follows
     * the row as it is recycled.
     */
    int pos;

    int width;
    private static final String TAG = "row_product";

    public FilesSelectListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public FilesSelectListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {

    }

    @Override
    public void bindViews(Object item, int position) {
        // Casts without a check, so every item handed to this row must be an Attachment.
        attachment = (Attachment) item;
        pos = position;
        image_layout.setVisibility(View.VISIBLE);
        image_delete_icon.setVisibility(View.VISIBLE);
        // The extension includes the dot and is taken after the last '.' of the path. For example,
        // '/sdcard/Docs/report.PDF' gives '.PDF', which the case-insensitive test below treats as
        // a PDF. The path must contain a dot for this substring to work.
        String type = attachment.getFile_path().substring(attachment.getFile_path().lastIndexOf("."));
        String file_name = attachment.getFilename();
        if (TextUtils.isEmpty(file_name)) {
            // Falls back to the last path segment. For '/sdcard/Docs/report.PDF' the substring
            // gives '/report.PDF', and replace strips the slash to leave 'report.PDF'.
            file_name = attachment.getFile_path().substring(attachment.getFile_path().lastIndexOf("/")).replace("/", "");
        }
        // Only these three extensions get the file tile. Every other extension is treated as an
        // image and decoded.
        if (".pdf".equalsIgnoreCase(type) || ".zip".equalsIgnoreCase(type) || ".rar".equalsIgnoreCase(type)) {
            file_layout.setVisibility(View.VISIBLE);
            image_layout.setVisibility(View.GONE);
            file_title.setText(file_name);
        } else {

            image_layout.setVisibility(View.VISIBLE);
            file_layout.setVisibility(View.GONE);

            setThumbnail(attachment.getFile_path());
            // The progress bar is hidden once the thumbnail step runs, even if decoding produced
            // no bitmap.
            progres_view.setVisibility(View.GONE);

        }

    }

    @Override
    public void onClick(View v) {

    }

    @Click(R.id.image_delete_icon)
    public void image_layout() {
        // The row holds no reference to the form, so removal is requested through a broadcast
        // carrying pos under REMOVE_POSITION.
        Intent broadcastIntent = new Intent(WorkshopsAddPostDialogView.REMOVE_FILE_FROM_LIST);
        broadcastIntent.putExtra(WorkshopsAddPostDialogView.REMOVE_POSITION, pos);
        context.sendBroadcast(broadcastIntent);
    }

    public void setThumbnail(String photoPath) {
        // Both targets use the same Utils.getDp value for 85, so the thumbnail is bounded by a
        // square.
        int targetW = Utils.getDp(context, 85f);
        int targetH = Utils.getDp(context, 85f);
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, which gives
        // the source size before the real decode.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        // This is the integer ratio of source to target on the tighter side. For example,
        // 4000×3000 with a 255 target gives min(15, 11) = 11, which BitmapFactory rounds down to
        // the power of two 8, decoding about 500×375. A source smaller than the target gives 0,
        // which the decoder treats as 1.
        bmOptions.inSampleSize = scaleFactor;
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, bmOptions);
        // If the file can't be decoded, the image view is left untouched.
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(GetRotate(photoPath));
            // Creates a filtered, rotated copy so the thumbnail appears upright according to its
            // EXIF orientation.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            item_specialist_avatar.setImageBitmap(bitmap);
            item_specialist_avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

    }

    /**
     * Returns clockwise degrees from the EXIF orientation tag: 90, 180 or 270 for the matching
     * rotate values. It returns 0 for normal, missing, mirrored or unknown tags. It also returns 0
     * when the file can't be read, since any exception is printed and swallowed.
     */
    protected int GetRotate(String photoPath) {
        int rotate = 0;
        File imageFile = new File(photoPath);
        ExifInterface exif;
        try {
            exif = new ExifInterface(
                    imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

}

/*
 * Row view that DataAdapter binds through ViewBinder to a Files item, drawn as either a folder or
 * a file. Folders show a folder image, an extra icon and their child count, and files show only a
 * file image. A click on a folder opens FilesActivity for that folder, and a click on a file opens
 * its path with ACTION_VIEW. The @ViewById fields are filled in by FilesListRow_ and are null in
 * this class alone.
 */
package com.norvaro.ertiqaa.modules.Files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.model.Files;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class FilesListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener{
    Context context;
    @ViewById(R.id.image)
    protected ImageView image;
    @ViewById(R.id.icon)
    protected ImageView icon;
    @ViewById(R.id.file_title)
    protected TextView file_title;

    @ViewById(R.id.file_count)
    protected TextView file_count;

    Files files;
    int position;
    public FilesListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public FilesListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }
    private void Init() {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object obj, int position) {
        this.position = position;
        // Throws ClassCastException for anything that is not a Files. With null, the views keep
        // what they showed before and clicks do nothing.
        files = (Files) obj;
        if (files != null) {
            file_title.setText(files.getTitle());
            // Both branches set visibility, so a view that last showed the other kind of item is
            // reset.
            if(files.isFolder()){
                image.setImageResource(R.drawable.ic_folder_icon);
                file_count.setVisibility(VISIBLE);
                icon.setVisibility(VISIBLE);
                // A null children list counts as 0, so a folder with 3 children shows the label
                // followed by 3.
                int count =0;
                if(files.getChildren()!=null)
                    count = files.getChildren().size();
                file_count.setText("عدد الملفات :"+count);
            }
            else{
                image.setImageResource(R.drawable.ic_file_icon);
                file_count.setVisibility(GONE);
                icon.setVisibility(GONE);
            }
        }
    }
    @Override
    public void onClick(View v) {
        if(files !=null){
            if(files.isFolder()){
                FilesActivity_.intent(getContext()).files(files).start();
            }else{
                // With no path there is nothing to open, so a toast is shown and no intent is
                // sent.
                if(TextUtils.isEmpty(files.getFilePath())){
                    MainApplication.Toast("لا يوجد رابط للملف");
                    return;
                }
                try{
                    // The extension is taken from the last dot, so "a/doc.PDF" gives ".PDF", which
                    // matches below. A path without a dot makes substring(-1) throw, and the catch
                    // shows the toast.
                    String extention= files.getFilePath().substring(files.getFilePath().lastIndexOf("."));

                    Intent intent = null;
                    // PDFs are opened with an explicit MIME type, other files by their URI only
                    if(".pdf".equalsIgnoreCase(extention)){
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setDataAndType(Uri.parse(files.getFilePath()), "application/pdf");
                    }else{
                         intent = new Intent(Intent.ACTION_VIEW, Uri.parse(files.getFilePath()));
                    }
                    // If no installed app handles the intent, this throws and the catch shows the
                    // same toast.
                    getContext().startActivity(intent);
                }catch (Exception e){
                    MainApplication.Toast("لا يوجد رابط للملف");
                }

            }
        }
    }
}

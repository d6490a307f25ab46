/*
 * Shows the replies attached to one consultation passed in as an extra. After the views are bound,
 * the reply list is taken from that object. The header names the consultant from the first reply,
 * or is hidden when there are none. InitRecyclerView then sets up a vertical list whose rows use
 * the reply row layout and fills it with that same list, substituting an empty list when none
 * exists.
 */
package com.norvaro.ertiqaa.modules.Consultations;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Utils.UImagePauseOnScrollListener;
import com.norvaro.ertiqaa.model.ConsultationReply;
import com.norvaro.ertiqaa.model.Consultations;
import com.norvaro.ertiqaa.modules.base.BaseActivity;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_consultation_reply_list)
public class ConsultationReplyListActivity extends BaseActivity {
    /**
     * Supplied by the launching screen as an intent extra; when it is null the header is left as
     * laid out and the list is shown empty.
     */
    @Extra
    Consultations consultations;

    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;
    @ViewById(R.id.title)
    protected TextView title;

    List<ConsultationReply> list_data;
    private DataAdapter adapter;



    @AfterViews
    protected void AfterViews() {
        status_bar.getLayoutParams().height = getStatusBarHeight();
        toolbar_title.setText("رد المستشار");
        if (consultations != null) {
            list_data = consultations.getConsultationReply();
            if (list_data == null || list_data.isEmpty()) {
                title.setText("");
                title.setVisibility(View.GONE);

            } else {
                // Takes the name from the first reply only; later replies do not change the
                // header.
                title.setText("المستشار :" + list_data.get(0).getFullName());
            }


        }
        InitRecyclerView();
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));
        recycler.getRecyclerView().setHasFixedSize(true);

        //set layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // With no item animator, additions, removals and changes appear without animation.
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(linearLayoutManager);
        // Gives the adapter an empty list when the extra or its reply list is missing, so it never
        // receives null.
        if (list_data == null) list_data = new ArrayList<>();
        adapter = new DataAdapter(R.layout.row_consultation_reply_list, list_data, recycler.getRecyclerView());
        //set init adapter
        recycler.setAdapter(adapter);
        recycler.showProgress();
        recycler.setRefreshingColorResources(R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent);

        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));

        //set items to adapter
        adapter.setItems(list_data);
        //notify adapter
        recycler.setAdapter(adapter);
    }

}

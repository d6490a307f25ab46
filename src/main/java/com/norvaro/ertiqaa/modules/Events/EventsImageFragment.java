/*
 * Shows the images of one Event in a three-column grid and opens a full-screen slider when a cell
 * is tapped. The event arrives as a fragment argument, and AfterViews fills the RecyclerView
 * through a DataAdapter and creates a BroadcastReceiver. Grid rows do not call the fragment
 * directly; each sends a SHOW_IMAGE_GALARY broadcast with its position. The receiver, registered
 * in onResume and unregistered in onPause, collects the event's image locations into an array and
 * starts the slider at that position.
 */
package com.norvaro.ertiqaa.modules.Events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.Event;
import com.norvaro.ertiqaa.model.EventImages;
import com.norvaro.ertiqaa.modules.GalleryImageView.GalleryImageSliderActivity_;
import com.norvaro.ertiqaa.modules.base.BaseFragment;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_event_image_grid)
public class EventsImageFragment extends BaseFragment {

    /**
     * Action of the broadcast sent by EventsImageListRow on a tap and matched by the receiver's
     * filter.
     */
    public static final String ShowImageGalary = "SHOW_IMAGE_GALARY";
    @FragmentArg
    Event event;
    DataAdapter adapter;
    BroadcastReceiver receiver;
    @ViewById(R.id.empty_view)
    protected TextView empty_view;
    @ViewById(R.id.recycler)
    protected RecyclerView recycler;
    @ViewById(R.id.progress_layout)
    protected LinearLayout progress_layout;


    @AfterViews
    protected void AfterViews() {
        //show the empty and progress views only when the event has no images
        if (event != null && event.getEventImages() != null && !event.getEventImages().isEmpty()) {
            empty_view.setVisibility(View.GONE);
            progress_layout.setVisibility(View.GONE);
        }
        else
        {
            empty_view.setVisibility(View.VISIBLE);
            progress_layout.setVisibility(View.VISIBLE);
        }

        recycler.setHasFixedSize(true);

        // Three columns, matching EventsImageListRow, which sizes each cell to a third of the
        // screen width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        recycler.setItemAnimator(null);
        recycler.setLayoutManager(gridLayoutManager);

        // When event is null the adapter is given a null list.
        adapter = new DataAdapter(R.layout.row_events_image_grid, event != null ? event.getEventImages() : null, recycler);

        recycler.setAdapter(adapter);

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(event!=null&&event.getEventImages()!=null&&!event.getEventImages().isEmpty())
                {
                    // The row sends its adapter position, which indexes the same image list looped
                    // over below.
                    int position  = intent.getExtras().getInt("position");

                    // Joins the locations with commas, e.g. "a" and "b" give "a,b,". split drops
                    // the trailing empty entry, giving {"a","b"}.
                    String Allimages = "";

                    for(EventImages image:event.getEventImages())
                    {
                        Allimages += image.getImageLocation() + ",";
                    }

                    String[] images  = Allimages.split(",");

                    // Started from the receiver's context, with the locations as "paths" and the
                    // tapped index as "position".
                    Intent intentnew = new Intent(context, GalleryImageSliderActivity_.class);
                    intentnew.putExtra("paths", images);
                    intentnew.putExtra("position", position);
                    context.startActivity(intentnew);
                }

            }
        };
        // Registered on the activity by onResume, which follows, and unregistered in onPause.
    }

    @Override
    public void onPause() {
        super.onPause();
        // receiver is set only once AfterViews has run, so there is nothing to unregister before
        // then.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (receiver != null) {

            getActivity().registerReceiver(receiver, new IntentFilter(ShowImageGalary));
        }
    }
}

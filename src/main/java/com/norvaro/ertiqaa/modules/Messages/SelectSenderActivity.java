/*
 * Lets the user search accounts, build a recipient list and return it to the caller. The caller's
 * selection arrives in sSelectUserList. AddDeleteUsers changes the selection and refreshes the
 * count in the title, and the footer returns it under "USERS" with RESULT_OK. Every search goes
 * through loadSearchData: the start-up search, the search button, the keyboard search action and
 * pull to refresh. loadSearchData cancels any pending search and replaces the result list with the
 * new response.
 */
package com.norvaro.ertiqaa.modules.Messages;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Utils.Utils;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.MessagesController;
import com.norvaro.ertiqaa.model.SerchUser;
import com.norvaro.ertiqaa.model.SerchUserBaseModel;
import com.norvaro.ertiqaa.modules.base.BaseActivity;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_msg_sellect_sender)
public class SelectSenderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById(R.id.status_bar)
    protected View status_bar;

    @SystemService
    protected LayoutInflater mLayoutInflater;

    @ViewById(R.id.toolbar_title)
    TextView tv_send_title;

    @ViewById(R.id.et_search)
    protected EditText et_search;

    @ViewById(R.id.recycler1)
    protected SuperRecyclerView recyclerSearch;

    @ViewById(R.id.ll_root)
    protected LinearLayout ll_root;

    @ViewById(R.id.rv_select_level)
    protected RelativeLayout rv_select_level;

    /**
     * Shows tSerchUserList; each response replaces its items.
     */
    DataAdapter mSeaarchAdapter;

    /**
     * Holds only the latest search call, kept so that a new search can cancel the pending one.
     */
    private Call<SerchUserBaseModel> callMsgResponse;

    /**
     * The selection passed in by the caller and returned, changed, by ll_footer.
     */
    @Extra
    public ArrayList<SerchUser> sSelectUserList = new ArrayList<>();

    /**
     * Null until the first press of the search button. After that it holds the field text, even if
     * blank, so the fallback query is sent only before that first press.
     */
    String SearchText = null;

    public List<String> stringList = new ArrayList<>();
    public List<SerchUser> tSerchUserList = new ArrayList<>();


    @AfterViews
    public void AfterView() {

        status_bar.getLayoutParams().height = getStatusBarHeight();

        // With 3 users selected, the title format gets " [ 3 ]"; with none selected, no count is
        // shown.
        tv_send_title.setText(String.format(Locale.ENGLISH, getString(R.string.tv_sender_title), ((sSelectUserList.size() != 0) ? " [ " + sSelectUserList.size() + " ]" : "")));

        // The level selector stays hidden on this screen.
        rv_select_level.setVisibility(View.GONE);

        intiRecyclerSearch();
    }

    private void intiRecyclerSearch() {

        recyclerSearch.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerSearch.getRecyclerView().setItemAnimator(null);
        recyclerSearch.getRecyclerView().setLayoutManager(linearLayoutManager);

        mSeaarchAdapter = new DataAdapter(R.layout.row_user, tSerchUserList, recyclerSearch.getRecyclerView());
        recyclerSearch.setAdapter(mSeaarchAdapter);

        recyclerSearch.setRefreshListener(this);
        recyclerSearch.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        loadSearchData();
    }

    private void loadSearchData() {

        recyclerSearch.showProgress();
        // Clears the more-listener, since results arrive as a single list with no paging.
        recyclerSearch.setupMoreListener(null, 1);

        MessagesController apiService = RetrofitHelper.getRetrofit().create(MessagesController.class);
        Map<String, String> params = new HashMap<>();
        // without a search text, "a" is sent as the default query
        params.put("Search", (SearchText == null) ? "a" : SearchText);

        // Cancelling the older call keeps a slow earlier response from overwriting newer results;
        // the cancelled call's onFailure then returns early.
        if (callMsgResponse != null) callMsgResponse.cancel();
        callMsgResponse = apiService.SearchErtiqaaUsers(params);
        callMsgResponse.enqueue(new retrofit2.Callback<SerchUserBaseModel>() {
            @Override
            public void onResponse(Call<SerchUserBaseModel> call, Response<SerchUserBaseModel> response) {
                if (response.body() == null) {
                    MainApplication.Toast("حدث خطأ");
                    recyclerSearch.hideProgress();
                    // On a null body, the empty view shows only when no earlier results are
                    // listed.
                    if (mSeaarchAdapter.getItem().isEmpty()) {
                        recyclerSearch.getEmptyView().setVisibility(View.VISIBLE);
                    }
                } else {

                    if (response.body().getResponse() != null)
                        if (!response.body().getResponse().getStatus()) {
                            if (!TextUtils.isEmpty(response.body().getResponse().getMessage()))
                                MainApplication.Toast(response.body().getResponse().getMessage());
                        }

                    List<SerchUser> new_data = response.body().getSerchUsers();

                    if (new_data == null) {
                        new_data = new ArrayList<>();
                    }
                    // Progress is hidden here only for an empty result.
                    if (new_data.isEmpty()) {
                        recyclerSearch.hideProgress();
                    }

                    // Replaces all rows instead of appending them, then re-attaches the adapter.
                    mSeaarchAdapter.setItems(new_data);
                    recyclerSearch.setAdapter(mSeaarchAdapter);

                }
            }

            @Override
            public void onFailure(Call<SerchUserBaseModel> call, Throwable t) {
                // A cancelled call was replaced by a newer search, so it must not hide that
                // search's progress or show the empty view.
                if (call.isCanceled()) return;
                Log.d("TAG", "onFailure : " + t.getMessage());
                recyclerSearch.hideProgress();
                // Unlike the null-body case, a failure shows the empty view even when earlier
                // results are still listed.
                recyclerSearch.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Repeats the last search text, or sends the fallback query if no search was made yet.
        loadSearchData();
    }

    @EditorAction({R.id.et_search})
    public void onSearchKeyPressed(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action starts a search; other editor actions are ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            btn_search();
        }
    }

    @Click(R.id.btn_search)
    public void btn_search() {
        Utils.hideSoftKeyboard(this);
        // The text is stored before loading, so later refreshes repeat the same search.
        SearchText = et_search.getText().toString();
        loadSearchData();
    }

    @Click(R.id.toolbar_back)
    public void iv_back() {
        super.onBackPressed();
    }

    @Click(R.id.ll_footer)
    public void ll_footer() {
        Utils.hideSoftKeyboard(this);
        Intent intent = new Intent();
        intent.putExtra("USERS", sSelectUserList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Adds the user only if no equal user is already selected, and removes the user only if an
     * equal one is present, so repeated calls cannot create duplicates. In both cases the keyboard
     * is hidden and the title count is redrawn.
     */
    public void AddDeleteUsers(boolean add, SerchUser user) {
        Utils.hideSoftKeyboard(this);

        if (add) {
            if (!sSelectUserList.contains(user)) {
                sSelectUserList.add(user);
            }
        } else {
            if (sSelectUserList.contains(user)) {
                sSelectUserList.remove(user);
            }
        }

        tv_send_title.setText(String.format(Locale.ENGLISH, getString(R.string.tv_sender_title), ((sSelectUserList.size() != 0) ? " [ " + sSelectUserList.size() + " ]" : "")));
    }

}

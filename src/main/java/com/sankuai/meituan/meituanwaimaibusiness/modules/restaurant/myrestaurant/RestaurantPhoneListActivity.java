/*
 * Screen for viewing and editing a restaurant's phone numbers, read from the "phonelist" intent
 * extra and shown through PhoneListAdapter. The menu offers edit in normal mode and save in edit
 * mode. Saving validates the numbers, then sends the adapter's JSON through AdApi.updatePoiInfo.
 * Back and home leave edit mode directly when nothing changed, and ask first when something did.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.AdApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.PoiInfoListener;

import java.util.ArrayList;

/**
 * 餐厅电话管理
 */
public class RestaurantPhoneListActivity extends BaseBackActionBarActivity {

    /**
     * Row limit: refreshViews greys out the add row at this count.
     */
    private final int MAX = 10;
    private final boolean DEBUG = false;
    private final int MENU_SAVE = 0;
    private final int MENU_EDIT = 1;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;
    private int mMode = MODE_NORMAL;

    @InjectView(R.id.et_phones)
    ListView mPhoneListView;
    @InjectView(R.id.add_new_phone_view)
    LinearLayout mAddNewPhoneLayout;
    @InjectView(R.id.ic_add)
    ImageView mAddButton;
    @InjectView(R.id.tx_hint)
    TextView mTxHint;

    PhoneListAdapter mAdapter;

    /**
     * Keeps the activity's mode and the adapter's mode in step; callers then call
     * invalidateOptionsMenu so the menu matches.
     */
    final void changeMode(int mode) {
        mMode = mode;
        mAdapter.setMode(mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_phone_list);
        ButterKnife.inject(this);

        // A missing extra becomes an empty list, so the adapter never gets null.
        ArrayList<String> mPhones = getIntent().getStringArrayListExtra("phonelist");
        if (mPhones == null) {
            mPhones = new ArrayList<String>();
        }
        mAdapter = new PhoneListAdapter(this, R.layout.item_editable_phone, mPhones);
        // Registered before the first notifyDataSetChanged, so the observer is notified at
        // start-up and after every later change.
        mAdapter.registerDataSetObserver(new PhoneListDataObserver(this));
        mPhoneListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        configureMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Clears and rebuilds the menu with the single action for the current mode;
     * invalidateOptionsMenu after each mode change runs this again.
     */
    private void configureMenu(Menu menu) {
        menu.clear();
        if (getMode() == MODE_NORMAL) {
            menu.add(0, MENU_EDIT, 0, getResources().getString(R.string.btn_update))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else if (getMode() == MODE_EDIT) {

            menu.add(0, MENU_SAVE, 0, getResources().getString(R.string.btn_save))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            return;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == MENU_EDIT) {

            changeMode(MODE_EDIT);
            invalidateOptionsMenu();

        } else if (item.getItemId() == MENU_SAVE) {

            // If validation fails, the screen stays in edit mode; validatePhones has already shown
            // the reason.
            if (mAdapter.validatePhones()) {
                updatePoiInfo();
            }

        } else if (item.getItemId() == android.R.id.home) {

            // Home in edit mode never leaves the screen: with changes it asks first, and without
            // changes it only returns to normal mode.
            if (getMode() == MODE_EDIT && mAdapter.hasChanges()) {
                handleBack();
                return true;
            }
            if (getMode() == MODE_EDIT && !mAdapter.hasChanges()) {
                changeMode(MODE_NORMAL);
                invalidateOptionsMenu();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same rule as home, so back in edit mode with no changes needs a second press to leave.
        if (getMode() == MODE_EDIT && mAdapter.hasChanges()) {
            handleBack();
            return;
        }
        if (getMode() == MODE_EDIT && !mAdapter.hasChanges()) {
            changeMode(MODE_NORMAL);
            invalidateOptionsMenu();
            return;
        }
        super.onBackPressed();
    }

    /**
     * The condition is checked again here, so a call in any other state does nothing.
     */
    private void handleBack() {
        if (getMode() == MODE_EDIT && mAdapter.hasChanges()) {
            new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.quit_edit_dialog_msg))
                    .setPositiveButton("保存", new UpdatePoiDialogListener(this))
                    .setNegativeButton("不保存", new ClearModeDialogListener(this)).setCancelable(true).create()
                    .show();
        }
    }

    private int getMode() {
        return mMode;
    }

    /**
     * In edit mode the add row stays visible. At MAX rows it becomes unclickable with a grey icon,
     * so 9 rows keep it active and 10 disable it.
     */
    final void refreshViews() {
        if (getMode() == MODE_NORMAL) {
            mAddNewPhoneLayout.setVisibility(View.GONE);
            mTxHint.setVisibility(View.GONE);

        } else {
            int count = mAdapter.getCount();
            mAddNewPhoneLayout.setVisibility(View.VISIBLE);
            if (count >= MAX) {
                mAddNewPhoneLayout.setClickable(false);
                mAddButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_grey));
            } else {
                mAddNewPhoneLayout.setClickable(true);
                mAddButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_brand));
            }
            mTxHint.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Both callbacks hide the progress indicator. Only success returns to normal mode and shows a
     * toast; on error the edits stay in place.
     */
    final void updatePoiInfo() {
        showProgress(R.string.loading);

        AdApi.updatePoiInfo(new CallCenterParams(this, mAdapter.toJsonString()),
                this.toString(), new PoiInfoListener(this) {

                    @Override
                    public void onError(VolleyError error) {
                        super.onError(error);
                        hideProgress();
                    }

                    @Override
                    public void onSuccess(JsonResponse<PoiInfo> o) {
                        super.onSuccess(o);
                        hideProgress();
                        changeMode(MODE_NORMAL);
                        invalidateOptionsMenu();
                        Toast.makeText(RestaurantPhoneListActivity.this,
                                R.string.succ_update_poiinfo, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @OnClick(R.id.add_new_phone_view)
    void addNewPhone() {
        // Refuses an 11th row. The new row starts empty, which validation passes and the JSON
        // output leaves out.
        if (mAdapter.getCount() >= 10) {
            return;
        }
        mAdapter.addPhone("");
    }
}

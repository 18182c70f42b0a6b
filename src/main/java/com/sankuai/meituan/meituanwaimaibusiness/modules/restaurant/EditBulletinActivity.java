/*
 * Screen for editing and sending the bulletin text of the cached PoiInfo. Each start prefills the
 * input from the cache. The send menu item trims the text, shows progress and submits it through
 * AdApi.updatePoiInfo. Two EventBus events end the wait: PoiInfoChangedEvent hides progress and
 * closes the screen, while RefreshEvent only hides progress and leaves the screen open.
 * Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.AdApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.PoiInfoListener;

import de.greenrobot.event.EventBus;

import unnamed.PoiInfoChangedEvent;
import unnamed.RefreshEvent;
import unnamed.PreferenceStore;
import unnamed.ResourceFormatter;

public class EditBulletinActivity extends BaseBackActionBarActivity {

    @InjectView(R.id.input_bulletin)
    EditText mInputBulletin;

    @SuppressWarnings("unchecked")
    private void changeBulletin() {
        Editable text = this.mInputBulletin.getText();
        // A null Editable is sent as an empty string, and trimming means whitespace-only input is
        // sent as empty too.
        String newBulletin = text == null ? "" : text.toString().trim();
        // Progress stays shown until one of the event handlers below hides it.
        showProgress(ResourceFormatter.getString(this, R.string.in_send, 1));
        BulletinParams params = new BulletinParams(this, newBulletin);
        AdApi.updatePoiInfo(params, toString(), new PoiInfoListener(this));

    }

    /**
     * Called from onStart, so the field is refilled from the cached PoiInfo each time the screen
     * becomes visible; nothing changes if none is cached or its bulletin is empty.
     */
    private void init() {
        PoiInfo poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        if (poiInfo == null) return;
        String currentBulletin = poiInfo.bulletin;
        if (!TextUtils.isEmpty(currentBulletin)) {
            mInputBulletin.setText(currentBulletin);
            // Puts the cursor after the prefilled text.
            mInputBulletin.setSelection(currentBulletin.length());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bulletin);
        // Injection must follow setContentView so the input view exists to be found.
        ButterKnife.inject(this);
        // While registered, EventBus delivers the events to the onEventMainThread methods on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.update, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(PoiInfoChangedEvent event) {
        hideProgress();
        finish();
    }

    public void onEventMainThread(RefreshEvent event) {
        hideProgress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_send) {
            changeBulletin();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        init();
    }

}

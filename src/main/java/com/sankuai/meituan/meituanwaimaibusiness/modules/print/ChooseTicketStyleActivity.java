/*
 * Each of the two style rows gets a listener built with this activity. chooseClassicStyle and
 * chooseCompatibleStyle both lead to choose, which asks TemplateUtil to load that style's
 * template, shows a toast and closes the screen.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.os.Bundle;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util.TemplateUtil;

/**
 * Picks the receipt's ticket style: the server then sends that style's print template and
 * previews.
 */
public class ChooseTicketStyleActivity extends BaseBackActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_ticket_style);
        findViewById(R.id.ll_classic_style).setOnClickListener(new ClassicStyleClickListener(this));
        findViewById(R.id.ll_compatible_style).setOnClickListener(new CompatibleStyleClickListener(this));
    }

    final void chooseClassicStyle() {
        choose(TemplateUtil.STYLE_CLASSIC);
    }

    final void chooseCompatibleStyle() {
        choose(TemplateUtil.STYLE_COMPATIBLE);
    }

    /**
     * The screen closes right after the load call returns; choose itself does not wait for any
     * answer.
     */
    private void choose(int style) {
        TemplateUtil.loadTemplate(this, style);
        showToast(R.string.ticket_style_chosen);
        finish();
    }
}

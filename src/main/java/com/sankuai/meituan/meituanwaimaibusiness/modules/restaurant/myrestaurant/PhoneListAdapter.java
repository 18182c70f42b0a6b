/*
 * ListView adapter over a list of phone strings, with a read-only normal mode and an edit mode.
 * Entering edit mode snapshots the non-empty numbers. hasChanges compares against that snapshot
 * and revertChanges restores it. Row listeners write back into phones, mode and focusedPosition,
 * and every mutation calls notifyDataSetChanged.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import unnamed.StringUtils;

public final class PhoneListAdapter extends BaseAdapter {
    /**
     * The caller's list itself, not a copy, so edits made here show in the caller's list;
     * PhoneTextWatcher writes into it by index.
     */
    ArrayList<String> phones;
    Context context;
    int mode = RestaurantPhoneListActivity.MODE_NORMAL;
    /**
     * Non-empty numbers as they were on entering edit mode; the baseline for hasChanges and
     * revertChanges.
     */
    private ArrayList<String> savedPhones = new ArrayList<String>();
    private int layoutResId;
    /**
     * Row last touched in edit mode, or -1 for none; getView gives that row focus again after each
     * redraw.
     */
    Integer focusedPosition = -1;
    private LayoutInflater inflater;

    public PhoneListAdapter(Context ctx, int resId, ArrayList<String> phones) {
        this.phones = phones;
        context = ctx;
        inflater = LayoutInflater.from(context);
        layoutResId = R.layout.item_editable_phone;
    }

    /**
     * Builds a JSON array string that skips null and empty entries, so ["123", "", "456"] becomes
     * ["123","456"].
     */
    private static String toJsonArray(ArrayList<String> phones) {
        ArrayList<String> newPhones = new ArrayList<String>();
        for (String phone : phones) {
            if (!TextUtils.isEmpty(phone)) {
                newPhones.add(phone);
            }
        }
        JSONArray jsonArray = new JSONArray(newPhones);
        return jsonArray.toString();
    }

    /**
     * Null or empty input returns true, so blank rows pass. Otherwise the text must be all digits
     * and either start with 1 with length 11, or start with 0 or 4 with length 10 to 12. For
     * example, an 11-digit number starting with 1 passes, while a 7-digit one starting with 0
     * fails the length check with a toast.
     */
    boolean checkPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            boolean isDigitNotWrite = !phone.matches("^[0-9]*$");
            if (isDigitNotWrite) {
                Toast.makeText(context, R.string.error_rest_phone_must_digit,
                        Toast.LENGTH_LONG).show();
                return false;
            }
            String tempStr = phone.replace("-", "");
            boolean isValid = (tempStr.startsWith("1") && 11 == tempStr.length())
                    || ((tempStr.startsWith("0") || tempStr.startsWith("4")) && 10 <= tempStr.length() && tempStr
                    .length() <= 12);
            if (!isValid) {
                Toast.makeText(context, R.string.error_rest_phone_length_not_right,
                        Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Blank-free JSON of the current list; RestaurantPhoneListActivity passes it into the save
     * request.
     */
    public final String toJsonString() {
        return toJsonArray(phones);
    }

    public final String getPhone(int pos) {
        return phones.get(pos);
    }

    public final void addPhone(String phone) {
        phones.add(phone);
        notifyDataSetChanged();
    }

    public final void revertChanges() {
        phones.clear();
        for (String phone1 : savedPhones) {
            phones.add(phone1);
        }
        notifyDataSetChanged();
    }

    /**
     * Uses ArrayList.remove(int), which shifts later rows up; the redraw then rebinds each row's
     * position tag.
     */
    public final void removePhone(int position) {
        phones.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Entering MODE_EDIT takes a fresh snapshot. Any other mode instead drops every blank entry
     * from phones. In both cases the list is redrawn so getView applies the new mode.
     */
    public final void setMode(int mode) {
        this.mode = mode;
        if (this.mode == RestaurantPhoneListActivity.MODE_EDIT) {
            int count = getCount();
            savedPhones.clear();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    if (!TextUtils.isEmpty(getPhone(i))) {
                        savedPhones.add(getPhone(i));
                    }
                }
            }
        } else {
            // Blanks are collected first and removed afterwards, because removing inside the
            // for-each would throw ConcurrentModificationException. remove(Object) drops one match
            // per call, so two "" rows need two calls.
            ArrayList<String> newPhones = new ArrayList<String>();
            for (String phone : phones) {
                if (TextUtils.isEmpty(phone)) {
                    newPhones.add(phone);
                }
            }
            if (newPhones.size() > 0) {
                for (int i = 0; i < newPhones.size(); i++) {
                    phones.remove(newPhones.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Blanks are dropped on both sides, so adding an empty row is not a change, but editing,
     * adding or removing a real number is.
     */
    public final boolean hasChanges() {
        String currString = toJsonArray(this.phones);
        String savedString = toJsonArray(this.savedPhones);
        return !currString.equals(savedString);
    }

    /**
     * Stops at the first invalid number, after checkPhone's toast. If every entry is blank, it
     * fails with its own toast; for example, ["", ""] fails, but a single valid number passes.
     */
    public final boolean validatePhones() {
        boolean allEmpty = true;
        for (String phone : phones) {
            if (!StringUtils.isEmpty(phone)) {
                allEmpty = false;
            }
            boolean isValid = checkPhone(phone);
            if (!isValid) {
                return false;
            }
        }
        if (allEmpty) {
            Toast.makeText(context, "请您至少填写一个餐厅电话", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public final int getCount() {
        return phones.size();
    }

    @Override
    public final Object getItem(int position) {
        return getPhone(position);
    }

    @Override
    public final long getItemId(int id) {
        return 0;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        PhoneViewHolder holder = null;
        if (convertView == null) {
            view = inflater.inflate(layoutResId, parent, false);

            EditText phoneEt = (EditText) view.findViewById(R.id.et_phone_value);
            ImageView removeIcon = (ImageView) view.findViewById(R.id.ic_remove);
            ImageView clearIcon = (ImageView) view.findViewById(R.id.clear_tx);
            // This text is set before the TextWatcher is attached, so filling a new row does not
            // write back into phones.
            phoneEt.setText(getPhone(position));

            holder = new PhoneViewHolder(this);
            holder.phoneEdit = phoneEt;
            holder.deleteIcon = removeIcon;
            holder.clearIcon = clearIcon;
            // PhoneItemTouchListener and PhoneTextWatcher read this tag to know which entry they
            // belong to.
            holder.phoneEdit.setTag(position);
            view.setTag(holder);

            holder.phoneEdit.setOnTouchListener(new PhoneItemTouchListener(this));
            holder.phoneEdit.setOnFocusChangeListener(new PhoneFocusChangeListener(this, holder));
            //监听文字框
            phoneEt.addTextChangedListener(new PhoneTextWatcher(this, holder));
        } else {
            view = convertView;
            holder = (PhoneViewHolder) convertView.getTag();
            holder.phoneEdit.setTag(position);
            // The tag is set before setText because the attached watcher fires on this setText
            // and, in edit mode, writes the text to the tagged index.
            holder.phoneEdit.setText(getPhone(position));
        }
        if (mode == RestaurantPhoneListActivity.MODE_NORMAL) {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.phoneEdit.clearFocus();
            holder.phoneEdit.setFocusable(false);
            holder.phoneEdit.setFocusableInTouchMode(false);
            holder.clearIcon.setVisibility(View.GONE);
        } else if (mode == RestaurantPhoneListActivity.MODE_EDIT) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            // A lone row cannot be deleted: its icon turns grey and unclickable.
            if (position == 0 && getCount() == 1) {
                holder.deleteIcon.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.ic_remove_grey));
                holder.deleteIcon.setClickable(false);
                holder.phoneEdit.setFocusable(true);
                holder.phoneEdit.setFocusableInTouchMode(true);
            } else {
                holder.deleteIcon.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.ic_remove));
                holder.deleteIcon.setClickable(true);
                holder.phoneEdit.setFocusable(true);
                holder.phoneEdit.setFocusableInTouchMode(true);
                //删除前确认
                holder.deleteIcon.setOnClickListener(new DeletePhoneClickListener(this, position));
            }
            holder.clearIcon.setOnClickListener(new ClearPhoneClickListener(this, holder));
            // Gives focus back to the last-touched row with the cursor after its final character,
            // for example at 5 for "12345".
            if (focusedPosition != -1 && position == focusedPosition) {
                holder.phoneEdit.requestFocus();
                holder.phoneEdit.setSelection(holder.phoneEdit.getText().toString().length());
            }
        }
        return view;
    }
}

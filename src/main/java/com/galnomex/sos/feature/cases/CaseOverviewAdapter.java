/*
 * Drives the case overview list. One RecyclerView adapter holds a mixed list of rows: an optional
 * filter header at index 0, case summaries, and pending cases. It picks a layout and view holder
 * for each row by the item's view type (2 header, 3 pending, anything else a case). Callers fill
 * the list through showCases or showPendingCases, which reset the rows and then append. The header
 * is added or removed by updateHeader depending on whether NetworkUtil reports the device online.
 * Header edits and row clicks are reported through a CaseEventListener, while setCaseState and
 * removeCaseById find rows by case id and post their UI updates to the main looper.
 */
package com.galnomex.sos.feature.cases;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.cases.DataItem;
import app.cases.FormItem;
import app.cases.ListItem;
import app.cases.ListItemBase;
import app.caseentity.CaseDeviceEntity;
import app.caseentity.CaseSimpleMultiSNEntity;
import model.CaseSummary;
import app.util.IsoDateFormatter;
import app.util.NetworkUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.ButtonWidget;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;
import com.melvitra.support.webservices.utils.DateFormatter;
import com.melvitra.support.webservices.utils.DateFormatters;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class CaseOverviewAdapter extends RecyclerView.Adapter {

    /**
     * Handed to every view holder created in onCreateViewHolder; all user actions leave the
     * adapter through it.
     */
    public final CaseOverviewAdapter.CaseEventListener listener;
    /**
     * Backing list for every row; the positions used in notify calls and returned by
     * getAdapterPosition index into it.
     */
    public final List<ListItem> items = new ArrayList<>();

    /**
     * Read only in onBindViewHolder for the header row, so the header shows the new value once it
     * is rebound after showCases or showPendingCases.
     */
    public boolean hasPendingCases= false;

    public CaseOverviewAdapter(CaseEventListener listener) {
        this.listener = listener;
        // items is already empty here; updateHeader inserts the header only if the device is
        // online when the adapter is built.
        items.clear();
        updateHeader();
        notifyDataSetChanged();
    }

    public void addCases(List<CaseSummary> cases) {
        // Appends after any existing rows, including the header, without resetting; a null list
        // throws in the for-each.
        for (CaseSummary b: cases) {
            items.add(new ListItemBase(b));
        }
        notifyDataSetChanged();
    }

    public void addPendingCases(List<CaseSimpleMultiSNEntity> cases) {
        for (CaseSimpleMultiSNEntity b: cases) {
            // onBindViewHolder casts rows shown by the pending layout to DataItem, which is the
            // wrapper added here.
            items.add(new DataItem(b));
        }
        notifyDataSetChanged();
    }

    /**
     * With clear set, every row is dropped; otherwise only rows of view type 2 (the header)
     * survive. Example: [header, case, case, pending] with clear false becomes [header], and
     * updateHeader then keeps or drops the header for the current network state. notify false lets
     * a caller batch this with a following add that notifies.
     */
    public void resetItems(boolean clear, boolean notify) {

       if(clear) {

           items.clear();
       }
       else {
           // Rows are collected first and removed afterwards, because removing inside the for-each
           // would throw ConcurrentModificationException.
           List<ListItem> remove = new ArrayList<>();

           for (ListItem item : items) {
               if (item.getViewType() != 2) {
                   remove.add(item);
               }
           }
           // removeAll relies on ListItem equality; the list holds the very objects collected
           // above, so each of them matches itself.
           items.removeAll(remove);
       }

        updateHeader();
        if(notify) notifyDataSetChanged();
    }

    /**
     * pos must be a valid index; an out-of-range value throws IndexOutOfBoundsException.
     */
    public final void removeItem(int pos) {
        items.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Stores state on the item through setPosition and redraws only the row at position, the index
     * found when setCaseState searched the list.
     */
    public final void applyCaseState(ListItemBase item, int state, int position) {
        item.setPosition(state);
        notifyItemChanged(position);
    }

    /**
     * The target of the delayed removal scheduled by setCaseState for state 3.
     */
    public final void removeCaseLater(String id) {
        removeCaseById(id);
    }

    /**
     * Only index 0 is checked for the header. Online with no header there inserts
     * FormItem("Company", "Open"), the label and value that bindHeader maps to the company toggle
     * and the open status. Offline with a header there removes it; other combinations leave the
     * list alone. This method never notifies, so callers must.
     */
    public final void updateHeader() {
        if ((items.isEmpty() || !(items.get(0) instanceof FormItem)) && NetworkUtil.isOnline()) {

            items.add(0,new FormItem("Company", "Open"));
        } else if (!items.isEmpty() && items.get(0) instanceof FormItem && !NetworkUtil.isOnline()) {

            items.remove(0);
        }
    }

    /**
     * Changes the label of the first header row, which bindHeader uses to pick the company or
     * my-cases toggle. If there is no header, for example while offline, nothing happens.
     */
    public void setHeaderType(String type) {
        for(int i =0; i < items.size(); ++i) {
            ListItem item = items.get(i);
            if(item.getViewType() == 2) {
                ((FormItem)item).setLabel(type);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * bindHeader shows a matching label for "Open", "Pending" or "Closed"; any other non-empty
     * value shows the all-status label.
     */
    public void setHeaderStatus(String status) {
        for(int i =0; i < items.size(); ++i) {
            ListItem item = items.get(i);
            if(item.getViewType() == 2) {
                FormItem headerItem = (FormItem)item;
                headerItem.setValue(status);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * The string is parsed later by the header holder's DateFormatter, so it should use the format
     * that formatter produces for onStartDateChanged.
     */
    public void setHeaderStartDate(String startDate) {
        for(int i =0; i < items.size(); ++i) {
            ListItem item = items.get(i);
            if(item.getViewType() == 2) {
                FormItem headerItem = (FormItem)item;
                headerItem.setStartDate(startDate);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Counterpart of setHeaderStartDate for the end date; only the first header row is changed and
     * redrawn.
     */
    public void setHeaderEndDate(String endDate) {
        for(int i =0; i < items.size(); ++i) {
            ListItem item = items.get(i);
            if(item.getViewType() == 2) {
                FormItem headerItem = (FormItem)item;
                headerItem.setEndDate(endDate);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * The removal is posted to the main looper and looks up the row's index when it runs, so this
     * can be called from any thread. Only the first matching case is removed.
     */
    public final void removeCaseById(String id) {
       for(int i =0; i < items.size(); ++i) {
           ListItem item = items.get(i);
           if(item instanceof ListItemBase) {
               // Each case row's getId() is dereferenced for the comparison, so a row with a null
               // id throws here.
               if (((ListItemBase)item).getItem().getId().equals(id)) {
                   Handler mainThread = new Handler(Looper.getMainLooper());
                   mainThread.post(() -> {
                       int pos = items.indexOf(item);
                       // If the row was already removed before the post runs, indexOf returns -1
                       // and nothing happens.
                       if (pos >= 0) removeItem(pos);
                   });
                   return;
               }
           }
       }

    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = items.get(position);
        return item.getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        switch(viewType) {

            case 2: v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case_header, parent, false);
                CaseOverviewHeaderViewHolder headerHolder = new CaseOverviewAdapter.CaseOverviewHeaderViewHolder(v, listener);
                return headerHolder;

            case 3: v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case_pending, parent, false);
                CasePendingViewHolder pendingHolder = new CaseOverviewAdapter.CasePendingViewHolder(v, listener);
                return pendingHolder;

            // Any type other than 2 and 3 gets the case row, so onBindViewHolder expects a
            // ListItemBase at those positions.
            default: v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case, parent, false);
                CaseViewHolder holder = new CaseOverviewAdapter.CaseViewHolder(v, listener);
                return holder;
        }
    }

    /**
     * notify is false because addCases ends with notifyDataSetChanged(), so that runs only once.
     */
    public void showCases(List<CaseSummary> items, boolean reset) {
        // Case summaries carry no pending notice, so the header hides pendingCaseInfo on its next
        // bind.
        this.hasPendingCases = false;
        resetItems(reset, false);
        addCases(items);
    }

    public void showPendingCases(List<CaseSimpleMultiSNEntity> items, boolean reset) {

        // The flag follows only whether this batch is empty. An empty list with reset false still
        // leaves just the header.
        this.hasPendingCases =  !items.isEmpty();
        resetItems(reset, false);
        addPendingCases(items);
    }

    /**
     * Finds the first case row with this id and posts the state change to the main looper, so it
     * can be called from other threads. State 3 also schedules removal of the case 5000 ms later.
     * No match does nothing.
     */
    public void setCaseState(String id, int state) {
        for(int i =0; i < items.size(); ++i) {
            ListItem item = items.get(i);
            if(item instanceof ListItemBase) {
                ListItemBase b = (ListItemBase)item;
                if (b.getItem().getId().equals(id)) {
                    int position = i;
                    Handler mainThread = new Handler(Looper.getMainLooper());
                    // The item is captured by reference, while applyCaseState receives the index
                    // found now.
                    mainThread.post(() -> applyCaseState((ListItemBase)item, state, position));

                    if(state == 3) {
                        // new Handler() without a looper argument binds to the calling thread's
                        // looper, so this branch needs a looper thread. The delayed removal looks
                        // the row up by id again, because its index may have changed during the
                        // delay.
                        new Handler().postDelayed(() -> {
                            removeCaseLater(id);
                        }, 5000);
                    }

                    return;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof CaseViewHolder) {
            CaseViewHolder h = (CaseViewHolder) holder;
            ListItemBase item =  (ListItemBase)items.get(position);
            h.bindCase(item);
        }
        else if(holder instanceof CasePendingViewHolder) {
            CasePendingViewHolder h = (CasePendingViewHolder) holder;
            DataItem item =  (DataItem)items.get(position);
            h.bindPending(item);
        }  else if(holder instanceof CaseOverviewHeaderViewHolder) {
            CaseOverviewHeaderViewHolder h = (CaseOverviewHeaderViewHolder) holder;
            FormItem item =  (FormItem)items.get(position);
            // The header also needs the adapter-level pending flag, which the FormItem does not
            // store.
            h.bindHeader(item, hasPendingCases);
        } else {
            // onCreateViewHolder only ever returns the three classes handled above.
            Log.e("CaseOverviewAdapter", "ViewHolder has wrong instance.");
        }
    }

    /**
     * Row for a case summary. bindCase switches between a status layout (status icon, no date or
     * menu) and a normal layout (date and more button).
     */
    public static class CaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.serialNumbers)
        protected MaterialTextView serialNumbers;

        @BindView(R.id.dateOut)
        protected MaterialTextView dateOut;
        @BindView(R.id.offlineStatus)
        protected AppCompatImageView offlineStatus;

        @BindView(R.id.titleOut)
        protected MaterialTextView titleOut;

        @BindView(R.id.iconMore)
        protected ImageButton iconMore;

        public CaseEventListener listener;
        /**
         * Replaced on every bind and passed to the listener on clicks, so a recycled holder
         * reports the case it currently shows.
         */
        public ListItemBase item;

        public CaseViewHolder(View itemView, CaseEventListener listener) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }


        /**
         * dateParser reads the stored creation date, and dateFormat writes it as year/month/day
         * for display.
         */
        public IsoDateFormatter dateParser = new IsoDateFormatter(Locale.getDefault());
        public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd",
                Locale.getDefault());

        @SuppressLint("ResourceAsColor")
        public void bindCase(ListItemBase item) {
            this.item = item;

            if(this.item.getItem() != null) {

                titleOut.setText(this.item.getItem().getCaseTitle());

                serialNumbers.setText(this.item.getItem().getSerialNumber());

                // Cleared first, so a recycled row never keeps the previous case's date when the
                // new date is empty or does not parse.
                dateOut.setText("");

                // A positive status code switches to the status layout, which hides the more
                // button, so the menu cannot be opened for such rows.
                if(this.item.getItem().getStatusCode() > 0) {

                    setOfflineIcon(this.item.getItem().getStatusCode());

                    offlineStatus.setVisibility(View.VISIBLE);

                    iconMore.setVisibility(View.GONE);

                    dateOut.setVisibility(View.GONE);

                    // Drafts show the case_deleted text in translucent black. Every branch sets
                    // the text color explicitly because a recycled row keeps its last color.
                    if (this.item.getItem().isDraft()) {

                        titleOut.setText(R.string.case_deleted);
                        titleOut.setTextColor(Color.parseColor("#66000000"));
                    }
                    else {
                        titleOut.setTextColor(Color.BLACK);
                    }

                }
                else {
                    // The normal layout restores the visibilities that a status bind may have
                    // hidden on this recycled holder.
                    titleOut.setTextColor(Color.BLACK);

                    offlineStatus.setVisibility(View.GONE);

                    iconMore.setVisibility(View.VISIBLE);

                    dateOut.setVisibility(View.VISIBLE);

                    if(!TextUtils.isEmpty(this.item.getItem().getCreationDate())) {
                        Date date = dateParser.parseDate(this.item.getItem().getCreationDate());
                        // A null parse result leaves the date text empty.
                        if (date != null) dateOut.setText(dateFormat.format(date));
                    }
                }
            }
        }

        /**
         * Status 2 shows ic_done_all_24px and status 3 shows ic_done_24px; any other value, such
         * as 1, shows the hourglass.
         */
        public void setOfflineIcon(int pos) {
            switch(pos)
            {
                case 2:
                    offlineStatus.setImageResource(R.drawable.ic_done_all_24px);
                    break;
                case 3:
                    offlineStatus.setImageResource(R.drawable.ic_done_24px);
                    break;
                default:
                    offlineStatus.setImageResource(R.drawable.ic_hourglass_empty_24px);
                    break;
            }
        }

        @OnClick(R.id.item)
        public void onClickItem() {
            listener.onItemClick(item, getAdapterPosition());
        }

        @OnClick(R.id.iconMore)
        public void onClickMore() {
            listener.onMoreClick(item, getAdapterPosition(), iconMore);
        }

    }

    /**
     * Holder for the filter header: type toggle, status button, start and end date buttons, and
     * the pending notice. startDate and endDate keep the last parsed or picked values, so each
     * picker can check the new day against the other end of the range.
     */
    public static class CaseOverviewHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.filterGroup)
        protected MaterialButtonToggleGroup filterGroup;

        @BindView(R.id.filterStatusAction)
        protected ButtonWidget filterStatusAction;

        @BindView(R.id.startsAction)
        protected ButtonWidget startsAction;

        @BindView(R.id.endsAction)
        protected ButtonWidget endsAction;

        @BindView(R.id.pendingCaseInfo)
        protected View pendingCaseInfo;

        /**
         * Taken from itemView and used for the string lookups and both dialog types.
         */
        public Context context;

        public CaseEventListener listener;

        public FormItem header;

        public Date startDate;
        public Date endDate;

        /**
         * dateFormatter reads and writes the dates exchanged with the header item and the
         * listener; displayDateFormat only renders them as day.month.year on the buttons.
         */
        public DateFormatter dateFormatter = DateFormatters.createDefault(Locale.getDefault());
        public SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd.MM.yyyy",
                Locale.getDefault());

        public CaseOverviewHeaderViewHolder(View itemView, CaseEventListener listener) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            this.context = itemView.getContext();
            this.listener = listener;
        }

        /**
         * The label "Company", in any letter case, selects the company toggle; any other or empty
         * label selects my cases.
         */
        public void bindHeader(FormItem header, boolean hasPending) {
            this.header = header;

            if(!TextUtils.isEmpty(this.header.getLabel()) && this.header.getLabel().equalsIgnoreCase("Company")) {
                filterGroup.check(R.id.companyType);
            }
            else {
                filterGroup.check(R.id.myCasesType);
            }

            // An empty status leaves the status button text from the holder's previous bind.
            if(!TextUtils.isEmpty(this.header.getValue())) {
                // The switch is case-sensitive, so "open" falls to the all-status label.
                switch (this.header.getValue()) {

                    case "Open":
                        filterStatusAction.setValue(context.getString(R.string.status_open));
                        break;
                    case "Pending":
                        filterStatusAction.setValue(context.getString(R.string.status_pending));
                        break;
                    case "Closed":
                        filterStatusAction.setValue(context.getString(R.string.status_closed));
                        break;
                    default:
                        filterStatusAction.setValue(context.getString(R.string.status_all));
                        break;
                }
            }

            // startDate is replaced only when the header has a start date, so an empty one keeps
            // the value from this holder's previous bind.
            if(!TextUtils.isEmpty(this.header.getStartDate())) {
                startDate = dateFormatter.parseDate(this.header.getStartDate());
                startsAction.setValue(displayDateFormat.format(startDate));
            }

            if(!TextUtils.isEmpty(this.header.getEndDate())) {
                endDate = dateFormatter.parseDate(this.header.getEndDate());
                endsAction.setValue(displayDateFormat.format(endDate));
            }

            pendingCaseInfo.setVisibility(hasPending ? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.myCasesType)
        public void onClickTypeMyCases() {
            // The listener receives exactly this string; "Company" is the label bindHeader matches
            // to check the company toggle.
            listener.onTypeSelected("My Cases");
        }

        @OnClick(R.id.companyType)
        public void onClickTypeCompany() {
            listener.onTypeSelected("Company");
        }

        /**
         * Opens a picker preset to the day parsed from the header's end date string.
         * Calendar.MONTH and DatePickerDialog both count months from 0, so the values pass through
         * unchanged.
         */
        @OnClick(R.id.endsAction)
        public void onClickEndDateFilter() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormatter.parseDate(this.header.getEndDate()));
            DatePickerDialog d = new DatePickerDialog(context, (v, year, month, dayOfMonth) -> {

                // The chosen day keeps the current time of day from Calendar.getInstance(), so on
                // the start day it can fall before or after startDate.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                Date selectedDate = c.getTime();
                boolean isShownDate = false;

                // Same weekday, month, day of month and year counts as the same day
                if(startDate != null) {
                   String[] vdate =  startDate.toString().split(" ", 4);
                   String[] cdate = selectedDate.toString().split(" ", 4);

                   // Example: startDate is at 14:00 and the user picks that same day at a current
                   // time of 09:00. startDate.after(selectedDate) is then true, but all four parts
                   // match, so the pick is accepted below.
                   if(vdate.length > 3 && cdate.length > 3 &&
                           Objects.equals(vdate[0], cdate[0]) &&
                           Objects.equals(vdate[1], cdate[1]) &&
                           Objects.equals(vdate[2], cdate[2]) &&
                           Objects.equals(displayDateFormat.format(startDate), displayDateFormat.format(selectedDate))) {

                       isShownDate = true;
                   }
                }

                // Only an end day strictly before the start day is rejected; the end date then
                // stays unchanged and nothing is reported.
                if(startDate != null && startDate.after(selectedDate) && !isShownDate) {
                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                            .setMessage(context.getString(R.string.msg_start_date_too_big))
                            .setPositiveButton(context.getString(android.R.string.ok), null)
                            .create();
                    alertDialog.show();
                }
                else {
                    // An accepted pick updates the field, the button text and the listener, which
                    // receives the date in dateFormatter's format.
                    endDate = selectedDate;
                    endsAction.setValue(displayDateFormat.format(endDate));
                    listener.onEndDateChanged(dateFormatter.formatDate(endDate));
                }
            },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            d.show();
        }

        /**
         * Mirrors onClickEndDateFilter: presets the picker from the header's start date and
         * rejects a start day strictly after endDate. The same-day check lets a pick on the end
         * day through even when its time of day is later.
         */
        @OnClick(R.id.startsAction)
        public void onClickStartDateFilter() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormatter.parseDate(this.header.getStartDate()));
            DatePickerDialog d = new DatePickerDialog(context, (v, year, month, dayOfMonth) -> {

                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                Date selectedDate = c.getTime();
                boolean isShownDate = false;

                // Same weekday, month, day of month and year counts as the same day
                if(endDate != null) {
                    String[] vdate =  selectedDate.toString().split(" ", 4);
                    String[] cdate = endDate.toString().split(" ", 4);

                    if(vdate.length > 3 && cdate.length > 3 &&
                            Objects.equals(vdate[0], cdate[0]) &&
                            Objects.equals(vdate[1], cdate[1]) &&
                            Objects.equals(vdate[2], cdate[2]) &&
                            Objects.equals(displayDateFormat.format(selectedDate), displayDateFormat.format(endDate))) {

                        isShownDate = true;
                    }
                }

                // A rejected pick keeps startDate and the button text unchanged and reports
                // nothing to the listener.
                if(endDate != null && selectedDate.after(endDate) && !isShownDate) {
                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                            .setMessage(context.getString(R.string.msg_start_date_too_big))
                            .setPositiveButton(context.getString(android.R.string.ok), null)
                            .create();
                    alertDialog.show();
                }
                else {
                    startDate = selectedDate;
                    startsAction.setValue(displayDateFormat.format(startDate));
                    listener.onStartDateChanged(dateFormatter.formatDate(startDate));
                }
            },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            d.show();
        }

        @OnClick(R.id.filterStatusAction)
        public void onClickFilterStatus() {
            listener.onFilterStatusClick();
        }

    }

    /**
     * Row for a pending case. It has no status layout, only serial numbers, case number and
     * creation date.
     */
    public static class CasePendingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.serialNumbers)
        protected MaterialTextView serialNumbers;

        @BindView(R.id.titleMoreOut)
        protected MaterialTextView titleMoreOut;

        @BindView(R.id.dateOut)
        protected MaterialTextView dateOut;

        @BindView(R.id.titleOut)
        protected View titleOut;

        @BindView(R.id.iconMore)
        protected ImageButton iconMore;

        public final CaseEventListener listener;
        public DataItem item;

        public CasePendingViewHolder(View itemView, CaseEventListener listener) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public IsoDateFormatter dateParser = new IsoDateFormatter(Locale.getDefault());
        public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd",
                Locale.getDefault());

        /**
         * A null item or a null case-items list leaves the row's views as they were from the
         * previous bind.
         */
        public void bindPending(DataItem item) {
            this.item = item;
            if( this.item != null && this.item.getData().getCaseItems() != null) {

                List<CaseDeviceEntity> deviceEntities = item.getData().getCaseItems();
                // The serial number text is built from the case's whole device list by
                // joinSerialNumbers.
                serialNumbers.setText(CaseDeviceEntity.companion.joinSerialNumbers(deviceEntities));

                String titleCasePending =null;
                if ((this.item.getData()) != null) {
                    titleCasePending = this.item.getData().getCaseNumber();
                }
                // A missing or whitespace-only case number shows "-". For example, "  " is blank
                // and is replaced.
                if(titleCasePending ==null || titleCasePending.isBlank()){
                    titleCasePending = "-";
                }
                titleMoreOut.setText(titleCasePending);

                // Cleared first, so a recycled row does not keep an old date when the new one is
                // empty or does not parse.
                dateOut.setText("");

                if(!TextUtils.isEmpty(this.item.getData().getCreationDate())) {
                    Date date = dateParser.parseDate(this.item.getData().getCreationDate());
                    if (date != null) dateOut.setText(dateFormat.format(date));
                }
            }

        }

        @OnClick(R.id.item)
        public void onClickItem() {
            // item is the DataItem from the latest bind, and the position can be
            // RecyclerView.NO_POSITION while the row is being removed.
            listener.onItemClick(item, getAdapterPosition());
        }

        @OnClick(R.id.iconMore)
        public void onClickMore() {
            listener.onMoreClick(item, getAdapterPosition(), iconMore);
        }

    }

    /**
     * Callbacks from the list to its host. The first four come from the header's filters, and the
     * last two come from both case and pending rows, with pos being the adapter position at the
     * time of the tap.
     */
    public interface CaseEventListener {
        void onFilterStatusClick();
        /**
         * date is in the header holder's dateFormatter format, the same format bindHeader parses
         * after setHeaderStartDate stores it.
         */
        void onStartDateChanged(String date);
        void onEndDateChanged(String date);
        /**
         * The header passes "My Cases" or "Company".
         */
        void onTypeSelected(String filter);

        void onItemClick(ListItem base, int pos);
        /**
         * view is the tapped row's more button.
         */
        void onMoreClick(ListItem base, int pos, View view);
    }
}

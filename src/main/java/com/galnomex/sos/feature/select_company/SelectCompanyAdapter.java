/*
 * Feeds CompanyItem rows to the RecyclerView and reports taps to a CompanySelectListener, which
 * the activity implements. setCompanies replaces the adapter's own list and redraws every row;
 * onBindViewHolder hands each item to its holder, which shows the title, a formatted address and
 * the selected state. A tap reports the item last bound to the tapped holder, and each holder gets
 * the adapter's listener when it is created.
 */
package com.galnomex.sos.feature.select_company;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;

import app.company.CompanyItem;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCompanyAdapter extends RecyclerView.Adapter<SelectCompanyAdapter.SelectedCompanyViewHolder> {

    public final CompanySelectListener listener;
    /**
     * The adapter keeps its own list and copies items into it, so later changes to the caller's
     * list are not shown until setCompanies is called again.
     */
    public final List<CompanyItem> items = new ArrayList<>();

    @Override
    public int getItemCount() { return items.size(); }
    @Override
    public SelectedCompanyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new SelectedCompanyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_company, viewGroup, false), listener);
    }

    @Override
    public void onBindViewHolder(SelectedCompanyViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public SelectCompanyAdapter(CompanySelectListener listener) { this.listener = listener; }

    public void setCompanies(List<CompanyItem> companies) {
        // Clearing before addAll makes this a full replacement: passing 5 items after 3 leaves
        // exactly 5 rows, not 8.
        items.clear();
        items.addAll(companies);
        notifyDataSetChanged();
    }

    public interface CompanySelectListener {
        public void onCompanySelected(CompanyItem companyItemData);
    }

    public static final class SelectedCompanyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.out_company_name)
        TextView outCompanyName;
        @BindView(R.id.out_company_address)
        TextView outCompanyAddress;
        @BindView(R.id.image_company_checked)
        ImageView imageCompanyChecked;
        public CompanyItem company;
        public final CompanySelectListener listener;

        public SelectedCompanyViewHolder(View itemView, CompanySelectListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void bind(CompanyItem company) {
            // Stored because holders are recycled; the click handler must report the item this
            // holder shows now, not the one it was created for.
            this.company = company;
            outCompanyName.setText(company.getCompany().getTitle());
            outCompanyAddress.setText(StringUtil.formatAddress(this.company.getCompany().getAddress()));

            outCompanyName.setSelected(company.isSelected());
            outCompanyAddress.setSelected(company.isSelected());
            // INVISIBLE rather than GONE keeps the check icon's space in the layout, so the row
            // does not shift when the selection changes.
            imageCompanyChecked.setVisibility(company.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }

        @OnClick(R.id.button_item)
        public void onClickedCompany() { listener.onCompanySelected(company); }
    }
}

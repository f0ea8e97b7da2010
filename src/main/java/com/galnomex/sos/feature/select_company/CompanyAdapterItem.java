package com.galnomex.sos.feature.select_company;

import com.galnomex.sos.domain.CompanyItem;

/**
 * Row wrapper pairing a company with a mutable selection flag.
 */
interface CompanyAdapterItem {

    void setSelected(boolean selected);

    CompanyItem company();

    boolean isSelected();
}

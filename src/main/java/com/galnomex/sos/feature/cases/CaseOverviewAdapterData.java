/*
 * List row that wraps one CaseItem and reports the CASE item type, so it can be told apart from
 * HEADER rows.
 */
package com.galnomex.sos.feature.cases;

import com.galnomex.sos.domain.CaseItem;

public class CaseOverviewAdapterData implements CaseOverviewAdapterItem
{
    private CaseItem data;

    public CaseOverviewAdapterData(CaseItem data)
    {
        this.data = data;
    }

    public CaseItem getData()
    {
        return data;
    }

    @Override
    public int itemType()
    {
        return AdapterType.CASE;
    }
}

/*
 * Lets callers destroy the overview's view or show an updated case.
 */
package com.galnomex.sos.feature.cases.detailoverview;

import com.galnomex.sos.domain.CaseDetailItem;

public interface CaseDetailOverviewFragment {

	void destroyView();

	void updateCase(CaseDetailItem caseItem);
}

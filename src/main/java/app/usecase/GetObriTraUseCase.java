/*
 * Loads one page of a case's messages, chosen by case id and a page date, through the repository's
 * getObriTra. On success the page's items are wrapped in a MessagePage. On failure the response
 * carries the status code and message, and result stays null.
 */
package app.usecase;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import java.util.List;

import model.CaseList;
import model.CaseMessage;

public class GetObriTraUseCase extends UseCase<GetObriTraUseCase.GetObriTraRequest, GetObriTraUseCase.GetObriTraResponse> {
    @Override
    protected void executeUseCase(GetObriTraRequest requestValues) {
        SosApplication.getInstance().getComponent().getObriTra(
            requestValues.caseId,
            requestValues.pageDate,
            (itemPage, responseInfo) -> {
                GetObriTraResponse responseValues = new GetObriTraResponse();
                if (responseInfo.isSuccessful()) {
                    // MessagePage reads getItems from the page at once, so it needs a page object
                    // here.
                    responseValues.result = new MessagePage(itemPage);

                    getUseCaseCallback().onSuccess(responseValues);
                } else {
                    // errorCode and errorMessage are set only here; on success they stay 0 and
                    // null.
                    responseValues.errorCode = responseInfo.getStatusCode();
                    responseValues.errorMessage = responseInfo.getMessage();

                    getUseCaseCallback().onError(responseValues);
                }
            }
        );
    }

    public static class GetObriTraResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
        public MessagePage result;
    }

    /**
     * The messages of one page, parsed once from the page's items.
     */
    public static class MessagePage {
        /**
         * Holds whatever getItems returned, and getMessages returns that same reference every
         * time.
         */
        private final List<CaseMessage> messages;

        /**
         * The constructor is package-private, so only code in app.usecase builds a page.
         */
        MessagePage(CaseList<CaseMessage> page) {
            this.messages = page.getItems();
        }

        public List<CaseMessage> getMessages() {
            return messages;
        }
    }

    public static class GetObriTraRequest implements UseCase.RequestValues {
        private String caseId;
        /**
         * The page date is passed on as a plain string; which page it selects is left to the
         * repository.
         */
        private String pageDate;

        public GetObriTraRequest(String caseId, String pageDate) {
            this.caseId = caseId;
            this.pageDate = pageDate;
        }
    }
}

/*
 * Posts a declaration-of-consent entity through the repository and passes the server's answer to
 * the use case callback. The status code is copied for both outcomes. The result's message text
 * becomes body on success and message on failure, so each response fills only one of the two
 * strings.
 */
package usecase;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import app.caseentity.DoCEntity;

/**
 * Asks for the address of the declaration-of-consent page; the body (JSON with "url") is handed on
 * unparsed.
 */
public class GetDocumentUrlUseCase extends UseCase<GetDocumentUrlUseCase.GetDocumentUrlRequest, GetDocumentUrlUseCase.GetDocumentUrlResponse> {

    @Override
    protected void executeUseCase(GetDocumentUrlRequest requestValues) {
        SosApplication.getInstance().getComponent().postDoC(requestValues.docEntity, result -> {
            GetDocumentUrlResponse response = new GetDocumentUrlResponse();
            // Set before the branch, so both callbacks carry the status code.
            response.statusCode = result.getStatusCode();
            if (result.isSuccessful()) {
                // message stays null on success; callers read body instead.
                response.body = result.getMessage();
                getUseCaseCallback().onSuccess(response);
            } else {
                // body stays null here, so error handlers must not parse it.
                response.message = result.getMessage();
                getUseCaseCallback().onError(response);
            }
        });
    }

    public static class GetDocumentUrlRequest implements UseCase.RequestValues {
        public final DoCEntity docEntity;

        public GetDocumentUrlRequest(DoCEntity docEntity) {
            this.docEntity = docEntity;
        }
    }

    public static class GetDocumentUrlResponse implements UseCase.ResponseValues {
        public String body;
        public int statusCode;
        public String message;
    }
}

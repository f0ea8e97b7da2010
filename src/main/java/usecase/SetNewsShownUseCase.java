/*
 * Sends the news-shown notice through the repository and maps its single result onto onSuccess or
 * onError.
 */
package usecase;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

/**
 * Tells the server that the news overview has been shown.
 */
public class SetNewsShownUseCase extends UseCase<SetNewsShownUseCase.SetNewsShownRequest, SetNewsShownUseCase.SetNewsShownResponse> {

    @Override
    protected void executeUseCase(SetNewsShownRequest requestValues) {
        SosApplication.getInstance().getComponent().postSetNewsOverviewAsShown(result -> {
            SetNewsShownResponse response = new SetNewsShownResponse();
            // Both fields are filled before the branch, so both callbacks get the same response
            // shape. Only which callback fires tells the outcomes apart.
            response.statusCode = result.getStatusCode();
            response.message = result.getMessage();
            if (result.isSuccessful()) {
                getUseCaseCallback().onSuccess(response);
            } else {
                getUseCaseCallback().onError(response);
            }
        });
    }

    /**
     * Empty: the call needs no input.
     */
    public static class SetNewsShownRequest implements UseCase.RequestValues {
    }

    public static class SetNewsShownResponse implements UseCase.ResponseValues {
        public int statusCode;
        public String message;
    }
}

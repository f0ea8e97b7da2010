package usecase;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import org.json.JSONObject;

import app.caseentity.RecoveryKeyEntity;

/**
 * Asks the server for the recovery key of a device; the key is read from the body's
 * "detailresponse". The message is only set on errors, so the body never goes further.
 */
public class RecoveryKeyUseCase extends UseCase<RecoveryKeyUseCase.Params, RecoveryKeyUseCase.Result> {

    @Override
    protected void executeUseCase(Params params) {
        SosApplication.getInstance().getComponent().postRecoveryKey(params.entity, status -> {
            Result result = new Result();
            result.statusCode = status.getStatusCode();
            if (!status.isSuccessful()) {
                result.message = status.getMessage();
                getUseCaseCallback().onError(result);
                return;
            }
            try {
                result.recoveryKey = new JSONObject(status.getMessage()).getJSONObject("detailresponse").getString("recoveryKey");
            } catch (Exception e) {
                // A body without a key fails the call, with the success status code.
                getUseCaseCallback().onError(result);
                return;
            }
            getUseCaseCallback().onSuccess(result);
        });
    }

    public static class Params implements UseCase.RequestValues {
        public final RecoveryKeyEntity entity;

        public Params(RecoveryKeyEntity entity) {
            this.entity = entity;
        }
    }

    public static class Result implements UseCase.ResponseValues {
        public String recoveryKey;
        public int statusCode;
        public String message;
    }
}

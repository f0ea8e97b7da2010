package app.casecreate;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.melvitra.support.architecture.BasePresenter;

import java.util.List;

import okhttp3.MultipartBody;

import app.caseentity.AttachmentEntity;
import app.caseentity.CaseDeviceEntity;

/**
 * Presenter for the case sheet, bound to a SheetView through BasePresenter. Calls that need
 * Android services, such as permissions, opening devices or sharing, take a Context as an argument
 * on each call.
 */
public interface SheetPresenter extends BasePresenter<SheetView> {
    void requestPermission(Context context);
    void openDetails(String location,MultipartBody.Part file, CaseEditFragment.CaseEditMode mode);
    void setLoading(boolean aBoolean);
    void openDevice(CaseEditFragment.CaseEditMode mode,Context context);
    void showDevices(List<CaseDeviceEntity> devices);
    void showItems(List<AttachmentEntity> items);
    void onRefresh();
    void onQueryChanged(String s);
    void onNameSelected(String name);
    void onCodeEntered(String code);
    void onTextSubmitted(String text);
    void onItemClicked(String id);
    void onBackPressed();
    void showDialog();
    void shareImage(Context context, Bitmap bitmap, Uri uri);
}

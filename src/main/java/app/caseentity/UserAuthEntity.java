/*
 * Holds a signed-in user's session: the token, the user id kept as ApiModel's item id,
 * permissions, links, the selected company and three document flags. The seven-argument
 * constructor sets every field and passes 1024 to ApiModel. The eight-argument constructor then
 * also stores the user id, and the one-argument constructor builds a token-only instance with
 * everything else null or false. The selected company is the only field with a setter. Through
 * Account the entity hands its nested models out under interface types. Equality and hashing cover
 * every field except the user id.
 */
package app.caseentity;

import com.google.gson.annotations.SerializedName;

import api.ApiModel;
import kotlin.jvm.internal.Intrinsics;
import model.Account;
import model.Company;
import model.CaseDetails;
import model.Permissions;

public final class UserAuthEntity extends ApiModel implements Account {
    @SerializedName("docAccepted")
    private boolean docAccepted;
    @SerializedName("inverterDocAccepted")
    private boolean inverterDocAccepted;
    /**
     * Stored as SiteConfigEntity and ManualDetail, and handed out as CaseDetails and Permissions.
     */
    @SerializedName("links")
    private SiteConfigEntity links;
    @SerializedName("permissions")
    private ManualDetail permissions;
    @SerializedName("selectedCompany")
    private CompanyEntity selectedCompany;
    @SerializedName("specialDocHandling")
    private boolean specialDocHandling;
    @SerializedName("token")
    private String token;

    public final String getToken() {
        return this.token;
    }

    public final void setSelectedCompany(CompanyEntity companyEntity) {
        this.selectedCompany = companyEntity;
    }

    public UserAuthEntity(String userToken) {
        // this(...) must come first, so the delegated constructor's own check on token already
        // rejects a null userToken, and its exception names "token".
        this(userToken, null, null, false, false, null, false);
        Intrinsics.checkNotNullParameter(userToken, "userToken");
    }

    /**
     * Returns the same field as getToken, under the Account interface name.
     */
    @Override
    public String getUserToken() {
        return this.token;
    }

    @Override
    public boolean isDocAccepted() {
        return this.docAccepted;
    }

    @Override
    public boolean isSpecialDocHandling() {
        return this.specialDocHandling;
    }

    @Override
    public boolean isInverterDocAccepted() {
        return this.inverterDocAccepted;
    }

    @Override
    public CaseDetails getLinks() {
        return this.links;
    }

    @Override
    public Company getSelectedCompany() {
        return this.selectedCompany;
    }

    public String toString() {
        String token = this.token;
        ManualDetail manualDetail = this.permissions;
        SiteConfigEntity siteConfigEntity = this.links;
        boolean docAccepted = this.docAccepted;
        boolean specialDocHandling = this.specialDocHandling;
        CompanyEntity companyEntity = this.selectedCompany;
        boolean inverterDocAccepted = this.inverterDocAccepted;
        // The token appears in full in the returned text.
        return "UserAuthEntity(token=" + token + ", permissions=" + manualDetail + ", links=" + siteConfigEntity + ", docAccepted=" + docAccepted + ", speacialDoc=" + specialDocHandling + ", selectedCompany=" + companyEntity + ", inverterDocAccepted=" + inverterDocAccepted + ")";
    }

    public int hashCode() {
        // Starts from token.hashCode, which the constructors' null checks keep safe. It then folds
        // permissions, links, the two flags, the company and the inverter flag as h = h * 31 +
        // next. Null objects add 0, and false flags add 1237 each.
        int iHashCode = ((this.token.hashCode() * 31) + (this.permissions == null ? 0 : this.permissions.hashCode())) * 31;
        return ((((((((iHashCode + (this.links != null ? this.links.hashCode() : 0)) * 31) + Boolean.hashCode(this.docAccepted)) * 31) + Boolean.hashCode(this.specialDocHandling)) * 31) + (this.selectedCompany != null ? this.selectedCompany.hashCode() : 0)) * 31) + Boolean.hashCode(this.inverterDocAccepted);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserAuthEntity)) {
            return false;
        }
        UserAuthEntity userAuthEntity = (UserAuthEntity) obj;
        // The user id is not compared, so two sessions with equal token, nested models and flags
        // are equal even for different item ids.
        return Intrinsics.areEqual(this.token, userAuthEntity.token) && Intrinsics.areEqual(this.permissions, userAuthEntity.permissions) && Intrinsics.areEqual(this.links, userAuthEntity.links) && this.docAccepted == userAuthEntity.docAccepted && this.specialDocHandling == userAuthEntity.specialDocHandling && Intrinsics.areEqual(this.selectedCompany, userAuthEntity.selectedCompany) && this.inverterDocAccepted == userAuthEntity.inverterDocAccepted;
    }

    @Override
    public String getUserId() {
        // Returns "" instead of null when no item id is set, so getUserId never hands out null.
        return super.getItemId() == null ? "" : super.getItemId();
    }

    @Override
    public Permissions getPermissions() {
        return this.permissions;
    }

    // The user id is kept as the item id.
    public UserAuthEntity(String userId, String token, ManualDetail manualDetail, SiteConfigEntity siteConfigEntity, boolean docAccepted, boolean specialDocHandling, CompanyEntity companyEntity, boolean inverterDocAccepted) {
        // Delegation runs first, so the token is null-checked as "token" before userId is checked.
        // setItemId stores the id only after all other fields are assigned.
        this(token, manualDetail, siteConfigEntity, docAccepted, specialDocHandling, companyEntity, inverterDocAccepted);
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(token, "userToken");
        setItemId(userId);
    }

    public UserAuthEntity(String token, ManualDetail manualDetail, SiteConfigEntity siteConfigEntity, boolean docAccepted, boolean specialDocHandling, CompanyEntity companyEntity, boolean inverterDocAccepted) {
        // Passes the constant 1024 to ApiModel. The token check follows, and the remaining
        // arguments may be null.
        super(1024);
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
        this.permissions = manualDetail;
        this.links = siteConfigEntity;
        this.docAccepted = docAccepted;
        this.specialDocHandling = specialDocHandling;
        this.selectedCompany = companyEntity;
        this.inverterDocAccepted = inverterDocAccepted;
    }
}

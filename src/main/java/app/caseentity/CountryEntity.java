/*
 * A country record holding an ISO code and a title, both required to be non-null by the
 * constructor. Factory.create builds one from an Address, substituting empty text for missing
 * values and copying the address's id into the new entity. The class does not override equals or
 * hashCode.
 */
package app.caseentity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import api.ApiModel;
import model.Address;
import model.Country;
import com.google.gson.annotations.SerializedName;

public final class CountryEntity extends ApiModel implements Country {
    /**
     * Shared static Factory; it holds no state, so one instance serves all callers.
     */
    public static final Factory factory = new Factory(null);

    @SerializedName("isoCode")
    private String isoCode;

    @SerializedName("title")
    private String title;

    public CountryEntity(String isoCode, String title) {
        super(1018);
        Intrinsics.checkNotNullParameter(isoCode, "isoCode");
        Intrinsics.checkNotNullParameter(title, "title");
        this.isoCode = isoCode;
        this.title = title;
    }

    /**
     * Throws when ApiModel's id is null, so an entity whose id was never set fails here.
     */
    @Override
    public String getId() {
        String id = super.getItemId();
        Intrinsics.checkNotNullExpressionValue(id, "id(...)");
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getIsoCode() {
        return this.isoCode;
    }

    public final static class Factory {

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public Factory() {
        }

        /**
         * Throws if address is null. A null country code or name from the address becomes empty
         * text, so the CountryEntity constructor's non-null checks always pass. The new entity
         * takes address.getId() as its own id.
         */
        public final CountryEntity create(Address address) {
            Intrinsics.checkNotNullParameter(address, "address");
            String isoCode = address.getCountryIsoCode();
            // str first serves as the fallback for isoCode; it is then replaced by the country
            // name when one exists, and it becomes the title.
            String str = "";
            if (isoCode == null) {
                isoCode = str;
            }

            String title = address.getCountryName();
            if (title != null) {
                str = title;
            }

            CountryEntity country = new CountryEntity(isoCode, str);
            // The id must be set after construction because the constructor takes no id; without
            // this step getId on the result would throw if no id was set.
            country.setItemId(address.getId());
            return country;
        }
    }
}

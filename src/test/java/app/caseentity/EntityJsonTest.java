/*
 * Parses JSON through a Gson set up with ApiModelDeserializer for three base types and checks
 * which entity classes come out. The cases are a paging detail whose items are chosen by their
 * type field, a user detail with nested typed objects, an unknown type number, and an error
 * response with a null detail.
 */
package app.caseentity;

import com.galnomex.sos.data.source.remote.ApiModelDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import api.ApiDetailResponse2;
import api.ApiItem;
import api.ApiModel;

import static org.junit.Assert.*;

/** Entities read from the three kinds of response, with the deserializer ContentDataSource registers. */
@RunWith(RobolectricTestRunner.class)
public class EntityJsonTest {
    /**
     * Gson matches adapters registered this way by exact declared type, so each base type the
     * tests ask for needs its own registration.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ApiModel.class, new ApiModelDeserializer())
            .registerTypeAdapter(UserAuthEntity.class, new ApiModelDeserializer())
            .registerTypeAdapter(DatePagingEntity.class, new ApiModelDeserializer())
            .create();

    /**
     * The TypeToken keeps the generic argument that a plain Class would lose, so the detail field
     * is built as T.
     */
    private <T extends ApiModel> ApiDetailResponse2<T> detail(String json, TypeToken<ApiDetailResponse2<T>> type) {
        return gson.fromJson(json, type.getType());
    }

    @Test
    public void pageKeepsCasesAndMessagesOnly() {
        // Three page entries go in, but the type 1023 entry does not appear among the items. Only
        // the case and the message remain, in their original order.
        List<ApiItem> items = detail("{statuscode:200,detail:{type:1016,pagingDate:'2024-05-02',page:["
                + "{type:1010,itemId:'c1',caseTitle:'Fan',serialNumber:'S1',isCaseCancellationPossible:true},"
                + "{type:1023,title:'ACME'},{type:1014,itemId:'m1',isIncoming:true,text:'hi',date:'2024-05-01'}]}}",
                new TypeToken<ApiDetailResponse2<DatePagingEntity<ApiItem>>>() {}).getDetail().getItems();
        assertEquals(2, items.size());
        CaseEntity c = (CaseEntity) items.get(0);
        assertEquals("c1", c.getId());
        assertTrue(c.getCaseCancellationPossible());
        assertEquals("m1", ((MessageEntity) items.get(1)).getItemId());
    }

    @Test
    public void detailIsPickedByTypeWithNestedEntities() {
        UserAuthEntity user = detail("{statuscode:200,detail:{type:1024,itemId:'u1',token:'t',"
                + "permissions:{type:1022,docOnlineAvailable:true},links:{type:1027,imprint:'https://i'},"
                + "selectedCompany:{type:1023,title:'ACME',userRole:2,address:{type:1017,countryIsoCode:'AT'}}}}",
                new TypeToken<ApiDetailResponse2<UserAuthEntity>>() {}).getDetail();
        assertEquals("u1", user.getUserId());
        // The JSON sets docOnlineAvailable true, and the test expects isDocDialogRequired to be
        // true from it.
        assertTrue(user.getPermissions().isDocDialogRequired());
        assertEquals("https://i", user.getLinks().getImprint());
        assertEquals("AT", user.getSelectedCompany().getAddress().getCountryIsoCode());
        // An unknown type number falls back to a plain ApiModel instead of failing.
        assertEquals(ApiModel.class, gson.fromJson("{type:4242,itemId:'x'}", ApiModel.class).getClass());
    }

    @Test
    public void errorStatusCarriesItsMessageAndNoDetail() {
        ApiDetailResponse2<UserAuthEntity> r = detail("{statuscode:401,errormessage:'Token expired',detail:null}",
                new TypeToken<ApiDetailResponse2<UserAuthEntity>>() {});
        assertEquals(401, r.getStatusCode());
        assertEquals("Token expired", r.getMessage());
        assertNull(r.getDetail());
    }
}

/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface whose implementation
 * Retrofit generates. Every method sends a POST to a relative .do path, resolved against the
 * Retrofit instance's base URL, and most of them carry their whole request as one string in the
 * query parameter "in", which the parameter names mark as JSON text. Each returns an RxJava
 * Observable of ResponseEntity, whose type argument is the decoded payload; Void marks calls whose
 * answer carries no data. With Retrofit's Rx adapter the request is sent only when the Observable
 * is subscribed, so callers choose threads and handle errors through the subscription.
 */
package com.ixmenia.thank.retrofit;

import com.ixmenia.thank.bean.FileBean;
import com.ixmenia.thank.bean.accept.ContactBean;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.accept.ItemreqlistBack;
import com.ixmenia.thank.bean.accept.SearchResultBean;
import com.ixmenia.thank.bean.item.CommentBean;
import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.bean.item.LabelsBean;
import com.ixmenia.thank.bean.item.LogisticsBean;
import com.ixmenia.thank.bean.item.NotifyBean;
import com.ixmenia.thank.bean.item.SearchBean;
import com.ixmenia.thank.bean.item.ShakeBean;
import com.ixmenia.thank.bean.user.CheckConfigBean;
import com.ixmenia.thank.bean.user.PostAddrBean;
import com.ixmenia.thank.bean.user.User2Bean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.entity.ResponseEntity;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * @description :Api for interface
 */
public interface ApiStores {
    @POST("verifycode.do")
    Observable<ResponseEntity<Void>> verifycode(@Query("in") String aJson);
    @POST("loginreg.do")
    Observable<ResponseEntity<UserBean>> loginOrReg(@Query("in") String aJson);
    /**
     * Uses the same endpoint as modifyOtherInfo; the two differ only in name, so what gets changed
     * depends entirely on the JSON passed in.
     */
    @POST("modifyUser.do")
    Observable<ResponseEntity<Void>> modifyOwnInfo( @Query("in") String aJson);
    @POST("check.do")
    Observable<ResponseEntity<CheckConfigBean>> check(@Query("in") String aJson);
    @POST("feedback.do")
    Observable<ResponseEntity<Void>> feedback(@Query("in") String aJson);
    @POST("newfriend.do")
    Observable<ResponseEntity<User2Bean[]>> newFriend(@Query("in") String aJson);

    @POST("item2user.do")
    Observable<ResponseEntity<Void>> item2User(@Query("in") String aJson);

    @POST("platformfriend.do")
    Observable<ResponseEntity<Void>> platformfriend(@Query("in") String aJson);

    /**
     * Two overloads share contacts.do: this one sends the data as the "in" query string despite
     * the parameter name, and the next sends it as the raw request body.
     */
    @POST("contacts.do")
    Observable<ResponseEntity<ContactBean[]>> uploadcontacts(@Query("in") String file);

    @POST("contacts.do")
    Observable<ResponseEntity<ContactBean[]>> uploadcontacts(@Body RequestBody file);

    @Headers("Charset: UTF-8")
    @Multipart
    @POST("recimg.do")
    Observable<ResponseEntity<FileBean>> recimg(@Query("in") String aJson, @Part MultipartBody.Part file);

    @POST("itempublish.do")
    Observable<ResponseEntity<ItemBean>> itempublish(@Query("in") String aJson);

    @POST("itemshake.do")
    Observable<ResponseEntity<ShakeBean>> itemshake(@Query("in") String aJson);

    @POST("itemreqlist.do")
    Observable<ResponseEntity<ItemreqlistBack[]>>itemreqlist(@Query("in") String aJson);

    @POST("postaddr.do")
    Observable<ResponseEntity<PostAddrBean[]>> postAddr(@Query("in") String aJson);

    @POST("itemlist.do")
    Observable<ResponseEntity<ItemDetailBean[]>> getListItems(@Query("in") String aJson);

    @POST("notify.do")
    Observable<ResponseEntity<NotifyBean[]>> notify(@Query("in") String aJson);

    @POST("itemdetail.do")
    Observable<ResponseEntity<ItemDetailBean>> itemdetail(@Query("in") String aJson);

    /**
     * Unlike the other list calls, this payload is decoded as a List rather than an array.
     */
    @POST("itemlabels.do")
    Observable<ResponseEntity<List<LabelsBean>>> getLabels(@Query("in") String aJson);

    @POST("modifyUser.do")
    Observable<ResponseEntity<Void>> modifyOtherInfo(@Query("in") String aJson);

    /**
     * Shares the NotifyBean[] payload type with notify.
     */
    @POST("itemprogress.do")
    Observable<ResponseEntity<NotifyBean[]>> itemprogress(@Query("in") String aJson);

    @POST("itemcomments.do")
    Observable<ResponseEntity<CommentBean[]>> itemComments(@Query("in") String aJson);

    @POST("search.do")
    Observable<ResponseEntity<SearchResultBean>> search(@Query("in") String aJson);

    @POST("searchsget.do")
    Observable<ResponseEntity<SearchBean[]>> searchsget(@Query("in") String aJson);

    @POST("userdetail.do")
    Observable<ResponseEntity<ContactBean>> userdetail(@Query("in") String aJson);

    @POST("itemlogistics.do")
    Observable<ResponseEntity<LogisticsBean>> itemlogistics(@Query("in") String aJson);

    @POST("report.do")
    Observable<ResponseEntity<Void>> report(@Query("in") String aJson);

}

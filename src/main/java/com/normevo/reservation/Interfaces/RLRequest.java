package com.normevo.reservation.Interfaces;

import android.os.Handler;
import android.os.Looper;

import com.normevo.reservation.Schematics.Models.CarMakerModel.Datum;
import com.normevo.reservation.Schematics.Models.CarModel.Model;
import com.normevo.reservation.Schematics.Models.CarParkZones.Scheme;
import com.normevo.reservation.Schematics.Models.CarRegistered.CarRegistered;
import com.normevo.reservation.Schematics.Models.DecryptModel.ObjectDecrypt;
import com.normevo.reservation.Schematics.Models.EncryptModel.Encrypt;
import com.normevo.reservation.Schematics.Models.EventsModel.Events;
import com.normevo.reservation.Schematics.Models.LoginEmailModel.LoginEmail;
import com.normevo.reservation.Schematics.Models.LoginFacebookModel.LoginFacebook;
import com.normevo.reservation.Schematics.Models.MakerModel.Maker;
import com.normevo.reservation.Schematics.Models.PhoneModel.Phone.PhoneModel;
import com.normevo.reservation.Schematics.Models.PhoneModel.Verification.PhoneVerfication;
import com.normevo.reservation.Schematics.Models.RateModel.Rate;
import com.normevo.reservation.Schematics.Models.ReservationDetailsModel.ReservationDetails;
import com.normevo.reservation.Schematics.Models.ReservationPaymentModel.ReservationPayment;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Every call of the reservation service and the card-encryption service. Calls that take a URL go
 * where the caller names them; the others go under the reservation service's base URL.
 */
public interface RLRequest {

    /**
     * When this Java system property is set (for example "http://127.0.0.1:8080"), every request
     * goes to that server instead, keeping its path and query.
     */
    String SERVER_PROPERTY = "reservation.server";

    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://service.reservation.example:443/ws/api/")
            .client(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    String server = System.getProperty(SERVER_PROPERTY);
                    if (server != null && !server.isEmpty()) {
                        HttpUrl target = HttpUrl.get(server);
                        request = request.newBuilder().url(request.url().newBuilder()
                                .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build();
                    }
                    return chain.proceed(request);
                }
            }).build())
            // Answers reach the screens on the main thread, as Retrofit does on a device.
            .callbackExecutor(new Executor() {
                @Override
                public void execute(Runnable command) {
                    new Handler(Looper.getMainLooper()).post(command);
                }
            })
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    @GET
    Call<PhoneModel> getAccesSMS(@Url String url);

    @GET
    Call<LoginFacebook> verifyIfExistFacebookToken(@Url String url);

    @FormUrlEncoded
    @POST("User/getAccessNormeVo")
    Call<LoginEmail> getAccessNormeVo(@Field("email") String email, @Field("password") String password,
                                      @Field("phone") String phone, @Field("loginType") String loginType,
                                      @Field("platform") String platform);

    @FormUrlEncoded
    @POST
    Call<Encrypt> encrtypValues(@Url String url, @Field("email") String email,
                                @Field("password") String password, @Field("token") String token);

    @GET
    Call<PhoneVerfication> verifyPhone(@Url String url);

    @GET("Location/GetPlaces")
    Call<Scheme> getPlaces();

    @FormUrlEncoded
    @POST
    Call<ObjectDecrypt> decryptValue(@Url String url, @Field("value") String value);

    @GET
    Call<Rate> getRateByEntranceOrDuration(@Url String url);

    @POST("events/PayEvents")
    Call<ReservationPayment> payEvents(@Body HashMap<String, Object> body);

    @POST("Reservations/PayReservations")
    Call<ReservationPayment> payReservations(@Body HashMap<String, Object> body);

    @GET
    Call<Events> getEvents(@Url String url);

    @GET
    Call<ReservationDetails> getDetailsReservation(@Url String url);

    @GET("cars/GetCarMakers")
    Call<Maker> getMakers();

    @GET
    Call<List<Model>> getModels(@Url String url);

    @GET("cars/GetCars")
    Call<List<Datum>> getCars(@Query("uId") String userId);

    @GET("cars/GetColors")
    Call<List<com.normevo.reservation.Schematics.Models.ColorModel.Datum>> getColors();

    @FormUrlEncoded
    @POST("cars/RegisterCar")
    Call<CarRegistered> registerCar(@Field("uId") String userId, @Field("car_brand") String brand,
                                    @Field("car_model") String model, @Field("car_color") String color,
                                    @Field("license_plate") String plates);
}

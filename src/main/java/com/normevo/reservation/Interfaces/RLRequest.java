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
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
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
            .addCallAdapterFactory(new BodyRequired())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    /**
     * An answer without a body (an error status) reaches the callback's onFailure as an
     * HttpException, so every onResponse has a body to read.
     */
    final class BodyRequired extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // The next adapter is Retrofit's own, which delivers on the callback executor.
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Call<Object>> next =
                    (CallAdapter<Object, Call<Object>>) retrofit.nextCallAdapter(this, returnType, annotations);
            return new CallAdapter<Object, Call<Object>>() {
                @Override
                public Type responseType() {
                    return next.responseType();
                }

                @Override
                public Call<Object> adapt(Call<Object> call) {
                    return new BodyCall<>(next.adapt(call));
                }
            };
        }
    }

    final class BodyCall<T> implements Call<T> {
        private final Call<T> delegate;

        BodyCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    if (response.body() == null) {
                        callback.onFailure(BodyCall.this, new HttpException(response));
                    } else {
                        callback.onResponse(BodyCall.this, response);
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    callback.onFailure(BodyCall.this, t);
                }
            });
        }

        @Override
        public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            return new BodyCall<>(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }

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

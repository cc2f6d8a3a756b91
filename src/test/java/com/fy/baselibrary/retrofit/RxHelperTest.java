/*
 * Tests RxHelper.handleResult, which unwraps a BeanModule envelope into its data or fails with a
 * ServerException. handle parses the JSON with Gson, where the TypeToken keeps the String type
 * argument, and composes the transformer onto a one-item Observable. Answers arrive on the main
 * looper, so each test pumps it with waitUntil before asserting.
 */
package com.fy.baselibrary.retrofit;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.request.BeanModule;

import org.junit.Test;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class RxHelperTest extends AppTestBase {

    /** Code 200: the data, or a plain Object when there is none, delivered on the main thread. */
    @Test
    public void successDeliversDataOnTheMainThread() {
        // A one-slot array lets the lambda record the thread that delivered the value.
        Thread[] on = new Thread[1];
        TestObserver<String> data = handle("{code:200,msg:'ok',data:'x'}").doOnNext(v -> on[0] = Thread.currentThread()).test();
        TestObserver<String> none = handle("{code:200,msg:'ok'}").test();
        // Neither observer has a value until the main looper runs.
        waitUntil("answers", () -> data.valueCount() + none.valueCount() == 2);
        data.assertResult("x");
        assertSame(Looper.getMainLooper().getThread(), on[0]);
        assertEquals(Object.class, ((java.util.List<?>) none.values()).get(0).getClass());
    }

    /** Any other code: a ServerException with the server's code and message, no data. */
    @Test
    public void otherCodesFailWithTheServersCodeAndMessage() {
        TestObserver<String> failed = handle("{code:400,msg:'refused',data:'x'}").test();
        waitUntil("the failure", () -> failed.errorCount() == 1);
        failed.assertNoValues();
        ServerException e = (ServerException) failed.errors().get(0);
        assertEquals(400, e.code);
        assertEquals("refused", e.getMessage());
    }

    private static Observable<String> handle(String json) {
        // Gson parses leniently here, so unquoted names and single-quoted strings are accepted.
        BeanModule<String> bean = new Gson().fromJson(json, new TypeToken<BeanModule<String>>() {}.getType());
        return Observable.just(bean).compose(RxHelper.<String>handleResult());
    }
}

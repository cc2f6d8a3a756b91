/*
 * Checks that RxBus delivers each sent object only to subscribers registered for its class, and
 * not events sent before the subscription.
 */
package com.fy.baselibrary.eventbus;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;

public class RxBusTest {

    @Test
    public void sentEventsReachOnlyTheirRegisteredType() {
        RxBus bus = RxBus.getInstance();
        // This is sent before anyone subscribes, and the expected texts leave it out, so nothing
        // is replayed to later subscribers.
        bus.send("before");
        List<String> texts = new ArrayList<>();
        List<Integer> numbers = new ArrayList<>();
        Disposable a = bus.register(String.class).subscribe(texts::add);
        Disposable b = bus.register(Integer.class).subscribe(numbers::add);
        bus.send("one");
        bus.send(2);
        // A Double matches neither registration, so neither list receives it.
        bus.send(3.0);
        a.dispose();
        b.dispose();
        assertEquals(Arrays.asList("one"), texts);
        assertEquals(Arrays.asList(2), numbers);
    }
}

/*
 * Runs the body of StartUpActivity.intoMainOrLogin as an AspectJ around-closure, reading the
 * activity and join point from the state array.
 */
package com.pelledor.healthscreen.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that runs the body of StartUpActivity.intoMainOrLogin
public class IntoMainOrLoginClosure extends AroundClosure {
	public IntoMainOrLoginClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
        // The state array must hold the activity at index 0 and the join point at index 1; the
        // body is void, so run returns null.
        StartUpActivity activity = (StartUpActivity)this.state[0];
        StartUpActivity.intoMainOrLoginBody(activity, (JoinPoint)this.state[1]);
        return null;
    }
}

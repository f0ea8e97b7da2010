package app.viewmodel;

import N2.l_2;

import androidx.lifecycle.O_2;
import androidx.lifecycle.P_2;

import L2.a_2;
import S2.b_2;

/**
 * Every view model comes from ViewModelCreator. The extras never affect which model is built.
 */
public final class ViewModelFactory implements P_2.c_2 {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    @Override
    public <T extends O_2> T b(b_2<T> modelClass, u0.a_2 extras) {
        l_2.f(modelClass, "modelClass");
        l_2.f(extras, "extras");
        return ViewModelCreator.INSTANCE.create(a_2.a(modelClass));
    }
}

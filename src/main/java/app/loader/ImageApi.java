package app.loader;

import aa.F_2;

import wa.c_2;

import ya.f_2;
import ya.w_2;
import ya.x_2;

/**
 * Request definitions taking the file path; fetchCached differs from fetch by one extra
 * annotation.
 */
public interface ImageApi {

    @f_2
    @w_2
    c_2<F_2> fetchCached(@x_2 String fileUrl);

    @f_2
    c_2<F_2> fetch(@x_2 String fileUrl);

}

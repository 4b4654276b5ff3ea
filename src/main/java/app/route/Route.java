package app.route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路由注解
 */
@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Route {

    /**
     * 页面地址
     *
     * @return String.
     */
    String path() default "";

    /**
     * Page title.
     *
     * @return String.
     */
    String title() default "";
}

package api;

/** Addresses of the life service's web pages. */
public class ApiUrls {
    /** A user's personal page; %s is the user id. */
    public static final String MAPPS_URL_XA_LIFE_USER_DETAIL = "https://mapps.example/xa-life/index.html#/pages/user/detail?userId=%s";
}

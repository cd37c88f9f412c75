package api

/** Addresses of the web apps the app opens. */
class AppUrls private constructor() {
    /** The e-card web app; its pages are picked by the hash route. */
    fun eCardUrl(): String = "https://ecard.example/h5/index.html"

    companion object {
        val instance = AppUrls()
    }
}

// Stand-in for the vendor UI library's language-model downloads. No model is fetched: a language
// counts as downloaded (in memory) once asked for, if it is in the supported list.
package com.appmysite.baselibrary.utils

import com.appmysite.baselibrary.language.AMSLanguageValue

object AMSLanguageUtils {
    private val downloadedLanguages = mutableSetOf<String>()
    private var selectedLanguage: String? = null

    /** The list entry's code for [code] ("pt_BR" and "pt-br" give "pt-BR"), or null if unsupported. */
    private fun supportedCode(code: String): String? =
        AMSLanguageValue().getAllLanguages()
            .firstOrNull { it.code.equals(code.replace('_', '-'), ignoreCase = true) }?.code

    fun isLanguageDownloaded(code: String): Boolean = supportedCode(code) in downloadedLanguages

    /** Downloads [code]'s model; answers true, or false when the language is not supported. */
    fun downloadExplicitly(code: String, onResult: (Boolean) -> Any?) {
        val supported = supportedCode(code)
        if (supported != null) downloadedLanguages.add(supported)
        onResult(supported != null)
    }

    /** Records [code] as the app's downloaded language. */
    fun setDownloadedLanguage(code: String) {
        selectedLanguage = code
    }

    /**
     * Makes sure the model of the language set by [setDownloadedLanguage] is downloaded, then hands
     * [status] to [onReady]. Nothing is reported when no supported language is set.
     */
    fun downloadLanguageModelIfNeeded(status: String, onReady: (String) -> Any?) {
        val supported = selectedLanguage?.let { supportedCode(it) } ?: return
        downloadedLanguages.add(supported)
        onReady(status)
    }

    /** Static texts are not translated: [text] comes back as it is, with no error. */
    fun downloadLanguageStaticModel(text: String, onResult: (String, String?, Boolean) -> Unit) {
        onResult(text, null, false)
    }
}

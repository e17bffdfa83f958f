// Stand-in for the vendor UI library's list of supported languages.
package com.appmysite.baselibrary.language

class AMSLanguageValue {
    fun getAllLanguages(): List<CustomerLanguageModel> = LANGUAGES

    private companion object {
        val LANGUAGES = listOf(
            CustomerLanguageModel("en", "English", "English"),
            CustomerLanguageModel("fr", "French", "Français"),
            CustomerLanguageModel("de", "German", "Deutsch"),
            CustomerLanguageModel("es", "Spanish", "Español"),
            CustomerLanguageModel("pt-BR", "Portuguese (Brazil)", "Português (Brasil)"),
            CustomerLanguageModel("ar", "Arabic", "العربية")
        )
    }
}

// Stand-in for the vendor UI library's language entry.
package com.appmysite.baselibrary.language

/** code e.g. "pt-BR"; name is the English name, title the language's own name. */
data class CustomerLanguageModel(val code: String, val name: String, val title: String)

// Stand-in for the vendor UI library's orders list (Compose): one text row per order, or, when the
// list is empty and the message is wanted, the message and a clickable "Retry".
package com.appmysite.baselibrary.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AMSOrderList(orders: List<Any>, showEmptyMessage: Boolean, title: String, onRetry: () -> Unit) {
    Column {
        orders.forEach { BasicText(it.toString()) }
        if (orders.isEmpty() && showEmptyMessage) {
            BasicText(title)
            BasicText("Retry", Modifier.clickable { onRetry() })
        }
    }
}

/*
 * Wraps the Material 3 OutlinedTextField as an editable, full-width field whose label, placeholder
 * and supporting text appear only when given. The function sits in the companion object of an
 * abstract class, so it is called as TextFieldHost.TextFieldContent without an instance.
 */
package app.qrcode

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

/**
 * 文本输入框封装
 */
abstract class TextFieldHost {

    companion object {
        /**
         * 占满宽度的输入框；label / placeholder / supporting 为 null 时不显示对应内容
         */
        @Composable
        fun TextFieldContent(
            modifier: Modifier = Modifier,
            value: TextFieldValue,
            onValueChange: (TextFieldValue) -> Unit,
            label: String? = null,
            isError: Boolean = false,
            placeholder: String? = null,
            supporting: String? = null,
            singleLine: Boolean = false,
            textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
            keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        ) {
            // The field shows only the caller's value, so onValueChange must pass the new
            // TextFieldValue back or typing has no visible effect.
            OutlinedTextField(
                value,
                onValueChange,
                modifier.fillMaxWidth(1f),
                readOnly = false,
                textStyle = textStyle,
                label = label?.let { text ->
                    @Composable { Text(text) }
                },
                supportingText = supporting?.let { text ->
                    @Composable { Text(text) }
                },
                placeholder = placeholder?.let { text ->
                    @Composable { Text(text) }
                },
                isError = isError,
                keyboardOptions = keyboardOptions,
                singleLine = singleLine,
            )
        }
    }
}

/*
 * Provides the Japanese texts for the layout converter by subclassing the English bundle and
 * supplying its own key table. It keeps the key constants and the placeholder-filling getString of
 * its parent. ResourceBundle.getBundle picks it for a Japanese locale through the _ja suffix on
 * the base name.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

/**
 *   LayoutConverter用の日本語リソース
 */
public class LayoutConverterResource_ja extends LayoutConverterResource {

	/**
	 * This override is required because the inherited getContents refers to the parent's static
	 * table. Without it, this bundle would return the English text.
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Uses the same keys as the English table. FILE_TYPE_LOG has no entry here, so when the bundle
	 * is loaded through getBundle that key falls back to the parent's English text. The log
	 * patterns change the word order but keep the same placeholder indices, so callers pass
	 * arguments in one fixed order for both languages. For example, LOG_CONVERSION_STARTED always
	 * takes the input as {0} and the output as {1}.
	 */
	static final Object[][] contents = {
	/// ウィンドウタイトル
		{APP_TITLE, "FormWave for WebSphere レイアウト・コンバーター"},
	/// Next,Back,Generate,Exitボタン
		{NEXT,			"次へ＞"},
		{BACK,			"＜戻る"},
		{GENERATE,		"生成"},
		{EXIT,			"終了"},
	/// 1番目のタブのタイトル
		{FILE_IO,	"ファイル"},
	/// 1番目のタブのコメント
		{TAB1_COMMENT,	"入力Htmlファイル、出力JSPファイル等を指定します。"},
	/// 2番目のタブのタイトル
		{OPTION,	"オプション"},
	/// 2番目のタブのコメント
		{TAB2_COMMENT,	"オプションを指定します。"},
	/// 3番目のタブのタイトル
		{CONVERSION_PARAMETER, 	"変換パラメータ"},
	/// 3番目のタブのコメント
		{TAB3_COMMENT,	"HTMLからJSPへの変換に用いられる各種パラメータを指定します。"},
	/// 変換終了時のメッセージ
		{CONFIRM_TITLE,	"確認"},
		{MSG_FINISHED,	"変換が終了しました。"},
	/// エラーメッセージ
		{ERR_NO_INPUT_FILES, "入力ファイルが指定されていません。"},
		{ERR_NO_OUTPUT_DIR,  "出力ディレクトリが指定されていません。"},
		{ERR_NO_CSV_OUTPUT_DIR, "フィールド定義CSVファイルの出力フォルダが指定されていません。"},
		{ERR_NO_FIELD_PREFIX,"フィールド名のプリフィックスが指定されていません。"},
		{ERR_NO_LOG_FILENAME,"ログファイル名が指定されていません。"},
		{ERROR_TITLE,		 "エラー"},
	/// 変換設定のGroup名
		{HEADER_FOOTER,  "ヘッダー/フッター"},
		{FORM,  	  	 "フォーム"},
		{FIELD_ACCESS_API, "フィールド参照API"},
	/// 設定関連
		{SETTING_ITEM,	 "設定項目"},
		{LOAD,  	 	 "読み込み"},
		{SAVE,  	 	 "保存"},
		{PARAMETER_FILE, "変換パラメータファイル(*.xml)"},
		{FIELD_ACCESS_API_HTML, "フィールド参照API（HTML中）"},
		{FIELD_ACCESS_API_ATT,  "フィールド参照API（Attribute中）"},
		{FIELD_COMPARE_API,		"フィールド比較表現"},
		{FIELD_CLEAR_API,		"フィールドクリアAPI（この文字列がチェックボックスフィールドの後に挿入されます）"},
		{FILE_ACCESS_API,		"ファイル参照API（'<input type=\"file\"...>'がこの文字列と置き換わります）"},
		{ADD,					"追加"},
		{REMOVE,				"削除"},
		{HTML_DOCUMENT,			"HTMLドキュメント (*.html, *.htm)"},
		{FILE_NAME,				"ファイル名"},
		{HTML_TITLE,			"タイトル"},
	/// ファイル入出力関連
		{INPUT_FILE,		"入力ファイル"},
		{DONT_OUTPUT_CSV, "フィールド定義CSVファイルを出力しない"},
		{USE_DEFAULT_CSV_DIR, "入力ファイルと同一フォルダに出力する"},
		{SPECIFY_CSV_DIR, "出力フォルダを指定する"},
		{FIELD_CSV_FILE,	"フィールド定義CSVファイル"},
		{BROWSE,			"参照"},
		{USE_DEFAULT_OUTPUT_DIR, "入力ファイルと同一フォルダに出力する"},
		{OUTPUT_DIR, 	"出力先フォルダ"},
		{CONVERT_FIELD_NAME, "FormWaveで有効なフィールド名への変換を行う"},
		{FIELD_PREFIX,			"プリフィックス"},
		{FIELD_NAME,			"フィールド名"},
		{OUTPUT_LOG,	"ログをファイルに出力する"},
		{LOG,			"ログ"},
		{HEADER,		"ヘッダー"},
		{FOOTER,		"フッター"},
		{FORM_OPENING,	"フォーム開始タグ（'<form...>'が以下の文字列と置き換わります）"},
		{SUBMIT_STRING, "サブミット文字列（'<input type=\"submit\"..>'がこの文字列に置き換わります）"},
		{FORM_CLOSING,	"フォーム終了タグ（'</form...>'が以下の文字列と置き換わります）"},
	/// ログメッセージ群
		{LOG_CONVERSION_STARTED, "\"{0}\"の変換を開始しました(->\"{1}\")。"},
		{LOG_CHECKBOX_CONVERTED, "チェックボックスフィールド、\"{0}\"を変換しました。"},
		{LOG_FILE_CONVERTED,     "ファイルフィールド、\"{0}\"を変換しました。"},
		{LOG_HIDDEN_CONVERTED,   "隠しフィールド、\"{0}\"を変換しました。"},
		{LOG_PASSWORD_CONVERTED, "パスワードフィールド、\"{0}\"を変換しました。"},
		{LOG_RADIO_CONVERTED,    "ラジオボタンフィールド、\"{0}\"を変換しました。"},
		{LOG_SELECT_CONVERTED,   "セレクトフィールド、\"{0}\"を変換しました。"},
		{LOG_TEXTAREA_CONVERTED, "テキストエリアフィールド、\"{0}\"を変換しました。"},
		{LOG_TEXT_CONVERTED,     "テキストフィールド、\"{0}\"を変換しました。"},
		{LOG_FIELDNAME_CONVERTED, "フィールド名を変換しました。（\"{0}\" -> \"{1}\"）。"},
		{LOG_CONVERSION_FINISHED, "\"{0}\"の変換が終了しました。"},
		{CONFIG_CHANGED,		 "変換パラメータが変更されています。保存しますか？"},
	};
}

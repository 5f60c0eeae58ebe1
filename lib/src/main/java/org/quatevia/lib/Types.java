/*
 * Maps the script type names this library offers to their Java classes, and names the classpath
 * resources that hold its help texts. allTypes gives the list of names, and lookup turns one name
 * into the class implementing A_Object. Each name that allTypes returns has a matching case in
 * lookup, in the same alphabetical order, so a new type needs an entry in both places or it is
 * either unlisted or unresolvable. helpFile is independent of the other two and only picks a
 * resource path by help kind.
 */
package org.quatevia.lib;

import org.quatevia.api.HELP_FILE;
import org.quatevia.api.TypeDictionary;
import org.quatevia.lib.bricklink.JMo_BrickLinkAPI;
import org.quatevia.lib.crypt.JMo_Base32;
import org.quatevia.lib.crypt.JMo_Base32Hex;
import org.quatevia.lib.crypt.JMo_Base64;
import org.quatevia.lib.crypt.cipher.JMo_CipherBlowfish;
import org.quatevia.lib.crypt.cipher.JMo_CipherDES;
import org.quatevia.lib.crypt.cipher.JMo_CipherRC2;
import org.quatevia.lib.crypt.cipher.JMo_CipherRC4;
import org.quatevia.lib.crypt.cipher.JMo_CipherRijndael;
import org.quatevia.lib.crypt.cipher.JMo_CipherTripleDES;
import org.quatevia.lib.crypt.hash.JMo_HashMD5;
import org.quatevia.lib.crypt.hash.JMo_HashSHA;
import org.quatevia.lib.css.JMo_Css;
import org.quatevia.lib.csv.JMo_Csv;
import org.quatevia.lib.emoji.JMo_Emoji;
import org.quatevia.lib.font.JMo_Font;
import org.quatevia.lib.fuzzy.JMo_Fuzzy;
import org.quatevia.lib.graphic.JMo_Color;
import org.quatevia.lib.graphic.JMo_ColorHSL;
import org.quatevia.lib.graphic.JMo_ColorHSV;
import org.quatevia.lib.graphic.JMo_ColorRGB;
import org.quatevia.lib.graphic.JMo_ColorRGBA;
import org.quatevia.lib.graphic.JMo_Image;
import org.quatevia.lib.http.JMo_HttpClient;
import org.quatevia.lib.jar.JMo_Jar;
import org.quatevia.lib.json.JMo_Json;
import org.quatevia.lib.json.JMo_JsonObject;
import org.quatevia.lib.miniconf.JMo_MIniConf;
import org.quatevia.lib.miniconf.JMo_MIniConfResult;
import org.quatevia.lib.ntp.JMo_NtpClient;
import org.quatevia.lib.ntp.JMo_SntpClient;
import org.quatevia.lib.properties.JMo_PropertiesFile;
import org.quatevia.lib.struct.JMo_RelationSet;
import org.quatevia.lib.swing.JMo_Swing_Dialog;
import org.quatevia.lib.swing.JMo_Swing_Window;
import org.quatevia.lib.swing.control.JMo_Swing_Button;
import org.quatevia.lib.swing.control.JMo_Swing_Label;
import org.quatevia.lib.swing.control.JMo_Swing_ProgressBar;
import org.quatevia.lib.swing.control.JMo_Swing_Scale;
import org.quatevia.lib.swing.control.JMo_Swing_Slider;
import org.quatevia.lib.swing.control.JMo_Swing_TabbedPane;
import org.quatevia.lib.swing.control.JMo_Swing_TextArea;
import org.quatevia.lib.swing.control.JMo_Swing_ToggleButton;
import org.quatevia.lib.swing.control.scroll.JMo_Swing_List;
import org.quatevia.lib.swing.control.scroll.JMo_Swing_Text;
import org.quatevia.lib.swing.control.scroll.composit.JMo_Swing_ComboBox;
import org.quatevia.lib.swing.control.scroll.composit.JMo_Swing_Spinner;
import org.quatevia.lib.swing.control.scroll.composit.JMo_Swing_Table;
import org.quatevia.lib.swing.control.scroll.composit.canvas.JMo_Swing_Image;
import org.quatevia.lib.swing.JMo_Swing_Main;
import org.quatevia.lib.swing.dialog.JMo_Swing_DialogMessage;
import org.quatevia.lib.swing.dialog.JMo_Swing_DialogYesNo;
import org.quatevia.lib.swing.layout.JMo_Swing_LayoutBorder;
import org.quatevia.lib.swing.layout.JMo_Swing_LayoutFlex;
import org.quatevia.lib.swing.layout.JMo_Swing_LayoutGrid;
import org.quatevia.lib.swing.layout.JMo_Swing_LayoutPanel;
import org.quatevia.lib.swing.layout.JMo_Swing_LayoutRow;
import org.quatevia.lib.swing.tools.JMo_Swing_Font;
import org.quatevia.lib.tcp.JMo_TcpClient;
import org.quatevia.lib.tcp.JMo_TcpConnection;
import org.quatevia.lib.tcp.JMo_TcpServer;
import org.quatevia.lib.type.JMo_Uri;
import org.quatevia.lib.udp.JMo_UdpPush;
import org.quatevia.lib.udp.JMo_UdpService;
import org.quatevia.lib.wiki77.JMo_Wiki77;
import org.quatevia.lib.xml.JMo_Xml;
import org.quatevia.lib.xml.JMo_XmlDocument;
import org.quatevia.lib.xml.JMo_XmlNode;
import org.quatevia.lib.zip.JMo_ZLib;
import org.quatevia.object.A_Object;

/**
    LIB - Types

    Main dictionary of this lib: maps each type name
    to its class and names the help text files.
    A new type of the lib needs a lookup case here.
*/
public class Types implements TypeDictionary {

  /**
   * Returns the full set of type names this dictionary can resolve; these are the same 69 strings
   * that lookup's cases accept, so the two members have to be edited together.
   */
  @Override
  public String[] allTypes() {
    // A new array is built on every call, so a caller that sorts or overwrites the result does not
    // change what later callers receive. Names are kept in alphabetical order, and lookup follows
    // the same order, which makes a missing or extra entry easy to spot when comparing the two.
    return new String[] {"Base32", "Base32Hex", "Base64", "BrickLinkAPI", "CipherBlowfish", "CipherDES", "CipherRC2", "CipherRC4", "CipherRijndael", "CipherTripleDES", "Color", "ColorHSL", "ColorHSV", "ColorRGB", "ColorRGBA", "Css", "Csv", "Emoji", "Font", "Fuzzy", "HashMD5", "HashSHA", "HttpClient", "Image", "Jar", "Json", "JsonObject", "MIniConf", "MIniConfResult", "NtpClient", "PropertiesFile", "RelationSet", "SntpClient", "Swing_Button", "Swing_ComboBox", "Swing_Dialog", "Swing_DialogMessage", "Swing_DialogYesNo", "Swing_Font", "Swing_Image", "Swing_Label", "Swing_LayoutBorder", "Swing_LayoutFlex", "Swing_LayoutGrid", "Swing_LayoutPanel", "Swing_LayoutRow", "Swing_List", "Swing_Main", "Swing_ProgressBar", "Swing_Scale", "Swing_Slider", "Swing_Spinner", "Swing_TabbedPane", "Swing_Table", "Swing_Text", "Swing_TextArea", "Swing_ToggleButton", "Swing_Window", "TcpClient", "TcpConnection", "TcpServer", "UdpPush", "UdpService", "Uri", "Wiki77", "Xml", "XmlDocument", "XmlNode", "ZLib"};
  }

  /**
   * Resolves a script type name to its class without creating an instance. The match is exact and
   * case-sensitive, so "base64" finds nothing while "Base64" gives JMo_Base64. Because the switch
   * is on a String, a null typename throws NullPointerException instead of returning null.
   */
  @Override
  public Class<? extends A_Object> lookup(String typename) {
    // Every case returns the class whose simple name is the type name prefixed by "JMo_". For
    // example, "Swing_ComboBox" yields JMo_Swing_ComboBox even though that class sits deep in the
    // swing.control.scroll.composit package, so the package path never appears in the script name.
    switch(typename) {
      // The three encoding types come first; Base32 and Base32Hex are separate names and classes,
      // not options of one type.
      case "Base32": return JMo_Base32.class;
      case "Base32Hex": return JMo_Base32Hex.class;
      case "Base64": return JMo_Base64.class;
      case "BrickLinkAPI": return JMo_BrickLinkAPI.class;
      // Cipher and hash names map to classes in the crypt.cipher and crypt.hash subpackages, while
      // the plain encodings above come from crypt itself.
      case "CipherBlowfish": return JMo_CipherBlowfish.class;
      case "CipherDES": return JMo_CipherDES.class;
      case "CipherRC2": return JMo_CipherRC2.class;
      case "CipherRC4": return JMo_CipherRC4.class;
      case "CipherRijndael": return JMo_CipherRijndael.class;
      case "CipherTripleDES": return JMo_CipherTripleDES.class;
      case "Color": return JMo_Color.class;
      case "ColorHSL": return JMo_ColorHSL.class;
      case "ColorHSV": return JMo_ColorHSV.class;
      case "ColorRGB": return JMo_ColorRGB.class;
      case "ColorRGBA": return JMo_ColorRGBA.class;
      case "Css": return JMo_Css.class;
      case "Csv": return JMo_Csv.class;
      case "Emoji": return JMo_Emoji.class;
      case "Font": return JMo_Font.class;
      case "Fuzzy": return JMo_Fuzzy.class;
      case "HashMD5": return JMo_HashMD5.class;
      case "HashSHA": return JMo_HashSHA.class;
      case "HttpClient": return JMo_HttpClient.class;
      case "Image": return JMo_Image.class;
      case "Jar": return JMo_Jar.class;
      case "Json": return JMo_Json.class;
      case "JsonObject": return JMo_JsonObject.class;
      case "MIniConf": return JMo_MIniConf.class;
      case "MIniConfResult": return JMo_MIniConfResult.class;
      case "NtpClient": return JMo_NtpClient.class;
      case "PropertiesFile": return JMo_PropertiesFile.class;
      case "RelationSet": return JMo_RelationSet.class;
      case "SntpClient": return JMo_SntpClient.class;
      // Swing types all share the "Swing_" prefix in the script name, but their classes come from
      // several subpackages such as swing, swing.control, swing.dialog, swing.layout and
      // swing.tools.
      case "Swing_Button": return JMo_Swing_Button.class;
      case "Swing_ComboBox": return JMo_Swing_ComboBox.class;
      case "Swing_Dialog": return JMo_Swing_Dialog.class;
      case "Swing_DialogMessage": return JMo_Swing_DialogMessage.class;
      case "Swing_DialogYesNo": return JMo_Swing_DialogYesNo.class;
      // Swing_Font resolves to a class in swing.tools, distinct from the plain Font type above,
      // which resolves to the class in the font package.
      case "Swing_Font": return JMo_Swing_Font.class;
      case "Swing_Image": return JMo_Swing_Image.class;
      case "Swing_Label": return JMo_Swing_Label.class;
      case "Swing_LayoutBorder": return JMo_Swing_LayoutBorder.class;
      case "Swing_LayoutFlex": return JMo_Swing_LayoutFlex.class;
      case "Swing_LayoutGrid": return JMo_Swing_LayoutGrid.class;
      case "Swing_LayoutPanel": return JMo_Swing_LayoutPanel.class;
      case "Swing_LayoutRow": return JMo_Swing_LayoutRow.class;
      case "Swing_List": return JMo_Swing_List.class;
      case "Swing_Main": return JMo_Swing_Main.class;
      case "Swing_ProgressBar": return JMo_Swing_ProgressBar.class;
      case "Swing_Scale": return JMo_Swing_Scale.class;
      case "Swing_Slider": return JMo_Swing_Slider.class;
      case "Swing_Spinner": return JMo_Swing_Spinner.class;
      case "Swing_TabbedPane": return JMo_Swing_TabbedPane.class;
      case "Swing_Table": return JMo_Swing_Table.class;
      case "Swing_Text": return JMo_Swing_Text.class;
      case "Swing_TextArea": return JMo_Swing_TextArea.class;
      case "Swing_ToggleButton": return JMo_Swing_ToggleButton.class;
      case "Swing_Window": return JMo_Swing_Window.class;
      // The TCP and UDP names each resolve to their own class; TcpConnection is listed alongside
      // TcpClient and TcpServer as a type a script can name directly.
      case "TcpClient": return JMo_TcpClient.class;
      case "TcpConnection": return JMo_TcpConnection.class;
      case "TcpServer": return JMo_TcpServer.class;
      case "UdpPush": return JMo_UdpPush.class;
      case "UdpService": return JMo_UdpService.class;
      case "Uri": return JMo_Uri.class;
      case "Wiki77": return JMo_Wiki77.class;
      case "Xml": return JMo_Xml.class;
      case "XmlDocument": return JMo_XmlDocument.class;
      case "XmlNode": return JMo_XmlNode.class;
      case "ZLib": return JMo_ZLib.class;
    }
    // Reached for any name without a case above, including the empty string; callers get null
    // rather than an exception and must check for it.
    return null;
  }

  /**
   * Returns a classpath resource path, starting with a slash, for the requested kind of help text.
   */
  @Override
  public String helpFile(HELP_FILE hf) {
    // Each kind of help text has its own file under /org/quatevia/lib. A null hf throws
    // NullPointerException at the switch.
    switch(hf) {
      case TYPES: return "/org/quatevia/lib/types.txt";
      case EXTENDS: return "/org/quatevia/lib/extends.txt";
      // The NEW kind reads from constructors.txt, so the file name does not follow the constant
      // name as the other three do.
      case NEW: return "/org/quatevia/lib/constructors.txt";
      case FUNCTIONS: return "/org/quatevia/lib/functions.txt";
    }
    // Reached only when hf is a HELP_FILE constant other than the four handled above, so a new
    // constant needs its own case here or every request for it fails with this error.
    throw new IncompatibleClassChangeError();
  }

}

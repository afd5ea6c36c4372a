package cn.selmerex.com.util;

public class StringUtil {
    // 去掉<p>标签及多余字符
    public static String qugangp(String data){
        // Removes one digit plus "&nbsp": "2&nbsp;x" becomes ";x".
        return data.replaceAll("<p>", "").replaceAll("</p>", "")
                .replaceAll("[0-9]&nbsp", "").replaceAll("/n/n", "");
    }
}

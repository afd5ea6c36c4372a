package cn.selmerex.com.util;

public class StringUtil {
    // 去掉<p>标签及多余字符
    public static String qugangp(String data){
        String qugangp = data.replaceAll("<p>", "");
        String qugangp1 = qugangp.replaceAll("</p>", "");
        // Removes one digit plus "&nbsp": "2&nbsp;x" becomes ";x".
        String qugangp2 = qugangp1.replaceAll("[0-9]&nbsp", "");
        String qugangp4 = qugangp2.replaceAll("/n/n", "");
        return qugangp4;
    }
}

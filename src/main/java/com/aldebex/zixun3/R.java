package com.aldebex.zixun3;

public final class R {
    public static final class string{
		    
	public static final int action_settings=0x7f060000;
	   
	public static final int app_name=0x7f060001;
	   
	public static final int hello_world=0x7f060002;
	   
	public static final int title=0x7f060003;

    }
    public static final class mipmap{
        
        public static final int ic_launcher = 0x7f030000;
    }

    public static final class menu{
        
        public static final int menu_main = 0x7f070000;
    }

    public static final class layout{
        
        public static final int activity_main = 0x7f040000;
        
        public static final int layout_menu = 0x7f040001;
        
        public static final int layout_title_bar = 0x7f040002;
    }

    public static final class id{
        
        public static final int action_settings = 0x7f08000c;
        
        public static final int caijin = 0x7f080008;
        
        public static final int junshi = 0x7f080009;
        
        public static final int keji = 0x7f080007;
        
        public static final int redian = 0x7f080003;
        
        public static final int shequ = 0x7f080005;
        
        public static final int slide_menu = 0x7f080000;
        
        public static final int title_bar_menu_btn = 0x7f08000a;
        
        public static final int title_bar_name = 0x7f08000b;
        
        public static final int tiyu = 0x7f080006;
        
        public static final int tuijian = 0x7f080002;
        
        public static final int webview = 0x7f080001;
        
        public static final int yule = 0x7f080004;
    }

    public static final class drawable{
        
        public static final int bg_title_bar = 0x7f020000;
        
        public static final int bitmap_book_read_chapterlist_repeat = 0x7f020001;
        
        public static final int bitmap_page_category_bg = 0x7f020002;
        
        public static final int ic_category_mark = 0x7f020003;
        
        public static final int ic_item_normal_bg = 0x7f020004;
        
        public static final int ic_item_selected_bg = 0x7f020005;
        
        public static final int ic_shelf_category_divider = 0x7f020006;
        
        public static final int ic_top_bar_category = 0x7f020007;
        
        public static final int ic_top_divider = 0x7f020008;

        public static final int icic=0x7f020009;
    
        public static final int selector_category_item = 0x7f02000a;
    }

    public static final class dimen{
        
        public static final int activity_horizontal_margin = 0x7f050000;
        
        public static final int activity_vertical_margin = 0x7f050001;
    }

    public static final class attr{
    }
}

package com.selvovo.cpu_y;

/** Application resource ID class. */
public final class R {
	private R() {}

	public static final class color {
		public static final int black=0x7f050021;
		public static final int darkblue=0x7f05003e;
		public static final int darkgrey=0x7f05003f;
		public static final int grey=0x7f05006e;
		public static final int item_content=0x7f050071;
		public static final int item_title=0x7f050072;
		public static final int item_url=0x7f050073;
		public static final int mauve=0x7f050096;
		public static final int purple_200=0x7f0500d5;
		public static final int purple_500=0x7f0500d6;
		public static final int purple_700=0x7f0500d7;
		public static final int teal_200=0x7f0500e5;
		public static final int teal_700=0x7f0500e6;
		public static final int white=0x7f0500eb;
		private color() {}
	}

	public static final class drawable {
		public static final int cpuz=0x7f070075;
		public static final int ic_launcher_background=0x7f07007f;
		public static final int ic_launcher_foreground=0x7f070080;
		public static final int ic_valid=0x7f070085;
		public static final int logo_arm=0x7f070086;
		public static final int logo_arm_cortex=0x7f070087;
		public static final int logo_empty=0x7f070088;
		public static final int logo_google_tensor=0x7f070089;
		public static final int logo_hisilicon=0x7f07008a;
		public static final int logo_intel=0x7f07008b;
		public static final int logo_intel_atom_v2=0x7f07008c;
		public static final int logo_intel_atom_v4=0x7f07008d;
		public static final int logo_marvell=0x7f07008e;
		public static final int logo_mediatek=0x7f07008f;
		public static final int logo_mediatek_dimensity=0x7f070090;
		public static final int logo_mediatek_helio=0x7f070091;
		public static final int logo_mips=0x7f070092;
		public static final int logo_nvidia_tegra=0x7f070093;
		public static final int logo_nvidia_tegra3=0x7f070094;
		public static final int logo_qualcomm_snap=0x7f070095;
		public static final int logo_qualcomm_snap_2=0x7f070096;
		public static final int logo_qualcomm_snap_8_elite=0x7f070097;
		public static final int logo_rockchip=0x7f070098;
		public static final int logo_samsung_exynos=0x7f070099;
		public static final int logo_spreadtrum=0x7f07009a;
		public static final int logo_st_novathor=0x7f07009b;
		public static final int logo_ti_omap=0x7f07009c;
		public static final int logo_unisoc=0x7f07009d;
		private drawable() {}
	}

	public static final class id {
		public static final int MainLayout=0x7f080006;
		public static final int about_URL=0x7f08000f;
		public static final int about_URL_2=0x7f080010;
		public static final int about_copyright=0x7f080011;
		public static final int about_faq=0x7f080012;
		public static final int about_removeads=0x7f080013;
		public static final int about_setting=0x7f080014;
		public static final int about_text_1=0x7f080015;
		public static final int about_text_2=0x7f080016;
		public static final int about_title=0x7f080017;
		public static final int about_validate=0x7f080018;
		public static final int about_version=0x7f080019;
		public static final int chk_feature_CPULoad=0x7f08007c;
		public static final int chk_feature_GPU=0x7f08007d;
		public static final int chk_feature_Sensors=0x7f08007e;
		public static final int description=0x7f080099;
		public static final int group_button_1=0x7f0800ca;
		public static final int group_button_2=0x7f0800cb;
		public static final int img=0x7f0800dc;
		public static final int menu_close=0x7f080103;
		public static final int menu_debug=0x7f080104;
		public static final int menu_removeads=0x7f080105;
		public static final int menu_validation1=0x7f080106;
		public static final int menu_validation2=0x7f080107;
		public static final int name=0x7f08012a;
		public static final int radio_temperature_celsius=0x7f08014c;
		public static final int radio_temperature_fahrenheit=0x7f08014d;
		public static final int radio_temperature_unit=0x7f08014e;
		public static final int setting_cancel=0x7f08016f;
		public static final int setting_features=0x7f080170;
		public static final int setting_save=0x7f080171;
		public static final int setting_separator_1=0x7f080172;
		public static final int setting_separator_2=0x7f080173;
		public static final int setting_temperature=0x7f080174;
		public static final int setting_title=0x7f080175;
		public static final int tabLayout=0x7f080197;
		public static final int tabpager=0x7f080199;
		private id() {}
	}

	public static final class layout {
		public static final int activity_main=0x7f0b001c;
		public static final int activity_settings=0x7f0b001d;
		public static final int listitem=0x7f0b0030;
		public static final int listitem2=0x7f0b0031;
		public static final int listitem3=0x7f0b0032;
		public static final int listitem4=0x7f0b0033;
		public static final int page_about=0x7f0b006e;
		private layout() {}
	}

	public static final class menu {
		public static final int main_menu=0x7f0c0000;
		private menu() {}
	}

	public static final class mipmap {
		public static final int ic_launcher=0x7f0d0000;
		public static final int ic_launcher_foreground=0x7f0d0001;
		public static final int ic_launcher_round=0x7f0d0002;
		private mipmap() {}
	}

	public static final class string {
		public static final int about_URL=0x7f10001b;
		public static final int about_URL_2=0x7f10001c;
		public static final int about_send_dump=0x7f10001d;
		public static final int about_text_1=0x7f10001e;
		public static final int about_text_2=0x7f10001f;
		public static final int about_version=0x7f100020;
		public static final int app_name=0x7f100022;
		public static final int chk_BatteryExt=0x7f10002a;
		public static final int chk_CPULoad=0x7f10002b;
		public static final int chk_GPU=0x7f10002c;
		public static final int chk_Sensors=0x7f10002d;
		public static final int copyright=0x7f100042;
		public static final int setting_cancel=0x7f100098;
		public static final int setting_faq=0x7f100099;
		public static final int setting_features=0x7f10009a;
		public static final int setting_removeads=0x7f10009b;
		public static final int setting_save=0x7f10009c;
		public static final int setting_temperature=0x7f10009d;
		public static final int setting_title=0x7f10009e;
		public static final int temperature_celsius=0x7f1000a0;
		public static final int temperature_fahrenheit=0x7f1000a1;
		public static final int validate=0x7f1000a2;
		private string() {}
	}

	public static final class style {
		public static final int Theme_CPUZ=0x7f1101a0;
		private style() {}
	}

}

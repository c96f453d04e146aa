#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for here.

Usage: android.py TARGET_DIR FRAMEWORK_RES_APK

1. Unpacks each AAR that Maven copied to TARGET/aar, and puts its classes (classes.jar and
   libs/*.jar) into TARGET/classes, where javac and kotlinc find them.
2. Mends the libraries' res folders for Debian's aapt, then compiles the app's res (first, so it
   wins) and theirs into one resource APK, with the libraries' R classes in
   TARGET/generated-sources/r. The app's own R.java stays the one in src/main/java.
3. Writes com/android/tools/test_config.properties for Robolectric.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_PACKAGE = "com.evrelor.antenazagreb"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")


def unpack(target):
    """Unpacks every AAR once; returns (package, res folder) of those that carry resources."""
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    libraries = []
    for aar in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
        out = os.path.join(target, "aar-x", os.path.basename(aar)[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.isfile(jar):
                    with zipfile.ZipFile(jar) as z:
                        for name in z.namelist():
                            if name.endswith(".class") and not name.endswith("module-info.class"):
                                z.extract(name, classes)
            mend_res(os.path.join(out, "res"))
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
                package = re.search(r'package="([^"]+)"', f.read()).group(1)
            libraries.append((package, res))
    return libraries


def mend_res(res):
    """The fixes that Debian's aapt (API 29) needs in the libraries' resources."""
    if not os.path.isdir(res):
        return
    for folder in os.listdir(res):
        level = re.search(r"-v(\d+)$", folder)
        if level and int(level.group(1)) >= 31:
            shutil.rmtree(os.path.join(res, folder))
    files = glob.glob(os.path.join(res, "*", "*.xml"))
    texts = {}
    for path in files:
        with open(path, encoding="utf-8") as f:
            texts[path] = f.read()
    macros = {}
    for text in texts.values():
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value.strip()
    declared, referenced = set(), set()
    for path, text in texts.items():
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
        text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
        text = text.replace('<attr name="android:lStar"/>', "")
        declared.update(re.findall(r'<item type="id" name="([^"]+)"', text))
        # An id that one layout creates and another references must be declared in values.
        referenced.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', text))
        if text != texts[path]:
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)
    missing = sorted(referenced - declared)
    if missing:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "referenced_ids.xml"), "w", encoding="utf-8") as f:
            f.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in missing) + "</resources>\n")


def compile_resources(target, framework_res, libraries):
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", framework_res,
               "-S", APP_RES]
    for _, res in libraries:
        command += ["-S", res]
    command += ["--extra-packages", ":".join(sorted({p for p, _ in libraries})), "-J", gen, "-F", apk]
    subprocess.run(command, check=True)
    # The app's R is the first commit's own R.java, whose ids public.xml pins.
    shutil.rmtree(os.path.join(gen, *APP_PACKAGE.split(".")))
    # core's ColorStateListItem_android_lStar was dropped above, yet core reads it at run time.
    core_r = os.path.join(gen, "androidx", "core", "R.java")
    with open(core_r, encoding="utf-8") as f:
        text = f.read()
    if "ColorStateListItem_android_lStar" not in text:
        index = re.search(r"int ColorStateListItem_lStar\s*=\s*(\d+);", text).group(1)
        text = text.replace("public static final int ColorStateListItem_lStar",
                            "public static final int ColorStateListItem_android_lStar=%s;\n"
                            "    public static final int ColorStateListItem_lStar" % index, 1)
        with open(core_r, "w", encoding="utf-8") as f:
            f.write(text)
    return apk


def main():
    target, framework_res = os.path.abspath(sys.argv[1]), sys.argv[2]
    libraries = unpack(target)
    apk = compile_resources(target, framework_res, libraries)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (MANIFEST, apk, APP_PACKAGE))


if __name__ == "__main__":
    main()

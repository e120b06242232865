#!/usr/bin/env python3
"""Build step that Maven runs at `initialize` (pom.xml, exec-maven-plugin), before kapt and the compilers.

1. Stages the source files that build/lists/*.txt name (paths under src/main/java) into target/staged-src.
2. Unpacks each AAR's classes.jar and libs/*.jar: main AARs into target/classes (so kotlinc, kapt and javac
   see them on the class path), test AARs into target/test-classes.
3. Links the app's resources and the AARs' resources with Debian's aapt (v1) against Debian's framework-res.apk:
   target/resources.ap_ for Robolectric, com.valvotra.bnpl.R, and one small R per AAR package from its R.txt
   with the app's final values. aapt v1 is older than current AndroidX, so the *staged copies* of resources
   are rewritten (the sources never are): android attributes that the framework lacks are dropped, MDC's
   <macro> entries are expanded, res/navigation is staged as res/xml with an R.navigation class kept.
4. Writes com/android/tools/test_config.properties, which tells Robolectric where the resources are.
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main")
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.valvotra.bnpl"
GEN_R = os.path.join(T, "generated-sources", "r")


def reset(path):
    shutil.rmtree(path, ignore_errors=True)
    os.makedirs(path)


def stage_sources():
    staged = os.path.join(T, "staged-src")
    reset(staged)
    lists = os.path.join(ROOT, "build", "lists")
    count = 0
    for name in sorted(os.listdir(lists)):
        if not name.endswith(".txt"):
            continue
        for line in open(os.path.join(lists, name), encoding="utf-8"):
            rel = line.split("#", 1)[0].strip()
            if not rel:
                continue
            src = os.path.join(SRC, "java", rel)
            if not os.path.isfile(src):
                sys.exit(f"build/lists/{name}: no such file src/main/java/{rel}")
            dst = os.path.join(staged, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copyfile(src, dst)
            count += 1
    print(f"[res.py] staged {count} listed source files")


def unpack_classes(aar_dir, dest):
    aars = sorted(f for f in os.listdir(aar_dir) if f.endswith(".aar")) if os.path.isdir(aar_dir) else []
    for name in aars:
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                        for member in jar.infolist():
                            if not member.is_dir() and not member.filename.endswith("module-info.class"):
                                jar.extract(member, dest)
    return aars


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", out))


ANDROID_ATTR_ITEM = re.compile(r'\s*<item name="android:(\w+)"[^>]*?(?:/>|>.*?</item>)', re.S)
ANDROID_ATTR = re.compile(r'\s+android:(\w+)="[^"]*"')
MACRO = re.compile(r'<macro name="([\w.]+)">(.*?)</macro>\s*', re.S)


def rewrite_values(text, known, macros):
    text = ANDROID_ATTR_ITEM.sub(lambda m: m.group(0) if m.group(1) in known else "", text)
    text = MACRO.sub("", text)
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    # <attr format=".." name="android:x"/> redeclares a framework attribute: aapt v1 wants no format.
    text = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:\w+)" format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if m.group(1) in known else "", text)
    text = re.sub(r'<id name="([\w.]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # Percent dimensions are fractions in aapt v1's eyes.
    text = re.sub(r'<dimen name="([\w.]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    return text


def rewrite_xml(text, known, macros):
    text = ANDROID_ATTR.sub(lambda m: m.group(0) if m.group(1) in known else "", text)
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    # aapt v1 wants an id declared before a reference to it: "@+id/" declares it where it is used.
    return text.replace('"@id/', '"@+id/')


def stage_res(src_res, dst_res, known, navigation_as_xml=False):
    macros = {}
    for dirpath, _, files in os.walk(src_res):
        for f in files:
            if f.endswith(".xml") and os.path.basename(dirpath).startswith("values"):
                for m in MACRO.finditer(open(os.path.join(dirpath, f), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
    nav = []
    for dirpath, _, files in os.walk(src_res):
        folder = os.path.basename(dirpath)
        version = re.search(r"-v(\d+)$", folder)
        if version and int(version.group(1)) > 29:
            continue  # newer than the framework aapt links against; the base folders hold these resources
        out_folder = folder
        if navigation_as_xml and folder.startswith("navigation"):
            out_folder = "xml" + folder[len("navigation"):]
            nav += [f[:-4] for f in files if f.endswith(".xml")]
        for f in files:
            src = os.path.join(dirpath, f)
            dst = os.path.join(dst_res, out_folder, f)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copyfile(src, dst)
                continue
            text = open(src, encoding="utf-8").read()
            text = rewrite_values(text, known, macros) if folder.startswith("values") else rewrite_xml(text, known, macros)
            if navigation_as_xml:
                text = text.replace("@navigation/", "@xml/")
            open(dst, "w", encoding="utf-8").write(text)
    return nav


def aar_packages(aar_dir, known, res_root):
    """Stages each AAR's resources; returns [(package, R.txt text, staged res dir)]."""
    result = []
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            names = aar.namelist()
            manifest = aar.read("AndroidManifest.xml").decode("utf-8") if "AndroidManifest.xml" in names else ""
            m = re.search(r'package="([\w.]+)"', manifest)
            rtxt = aar.read("R.txt").decode("utf-8") if "R.txt" in names else ""
            res_entries = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            staged = None
            if res_entries:
                tmp = os.path.join(T, "aar-res-raw", name)
                reset(tmp)
                for n in res_entries:
                    aar.extract(n, tmp)
                staged = os.path.join(res_root, name, "res")
                stage_res(os.path.join(tmp, "res"), staged, known)
            if m:
                result.append((m.group(1), rtxt, staged))
    return result


def parse_symbols(text):
    values = {}
    for line in text.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            values[(parts[1], parts[2])] = (parts[0], parts[3])
    return values


def missing_value(rtype, name, jtype, app_values):
    """A library symbol that the staged resources dropped (newer than API 29) still gets a field, so the
    library's classes load: an android styleable index falls back to the library's own attribute of that
    name, another index to one past its array (never returned by TypedArray.getIndex), anything else to 0."""
    if jtype == "int[]":
        return "{ }"
    if rtype == "styleable":
        own = name.replace("_android_", "_", 1)
        if ("styleable", own) in app_values:
            return app_values[("styleable", own)][1]
        array = app_values.get(("styleable", name.rsplit("_", 1)[0]))
        return str(array[1].count(",") + 1) if array else "0"
    return "0"


def write_r(package, symbols, app_values, extra=""):
    by_type = {}
    for (rtype, name), (jtype, _) in symbols.items():
        value = app_values.get((rtype, name)) or (jtype, missing_value(rtype, name, jtype, app_values))
        by_type.setdefault(rtype, []).append((name, value))
    lines = [f"package {package};", "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append(f"  public static final class {rtype} {{")
        for name, (jtype, value) in sorted(by_type[rtype]):
            if jtype == "int[]":
                lines.append(f"    public static final int[] {name} = {value};")
            else:
                lines.append(f"    public static final int {name} = {value};")
        lines.append("  }")
    lines.append(extra + "}")
    path = os.path.join(GEN_R, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def link_resources():
    known = framework_attrs()
    res_root = os.path.join(T, "aar-res")
    reset(res_root)
    reset(GEN_R)
    app_res = os.path.join(T, "app-res", "res")
    reset(app_res)
    nav = stage_res(os.path.join(SRC, "res"), app_res, known, navigation_as_xml=True)
    libs = aar_packages(os.path.join(T, "aars", "main"), known, res_root)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(SRC, "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", app_res]
    for _, _, staged in libs:
        if staged:
            cmd += ["-S", staged]
    assets = os.path.join(SRC, "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    symbols_dir = os.path.join(T, "r-symbols")
    reset(symbols_dir)
    cmd += ["-F", os.path.join(T, "resources.ap_"), "-J", symbols_dir, "--output-text-symbols", symbols_dir,
            "--custom-package", APP_PACKAGE]
    done = subprocess.run(cmd, capture_output=True, text=True)
    if done.returncode != 0:
        sys.exit("aapt failed:\n" + done.stdout + done.stderr)
    app_values = parse_symbols(open(os.path.join(symbols_dir, "R.txt"), encoding="utf-8").read())
    navigation = ""
    if nav:
        navigation = "  public static final class navigation {\n" + "".join(
            f"    public static final int {n} = {app_values[('xml', n)][1]};\n" for n in sorted(set(nav))) + "  }\n"
    write_r(APP_PACKAGE, app_values, app_values, navigation)
    written = {APP_PACKAGE}
    for package, rtxt, _ in libs:
        if package not in written and rtxt:
            write_r(package, parse_symbols(rtxt), app_values)
            written.add(package)
    extra = os.path.join(ROOT, "build", "r-packages.txt")
    if os.path.isfile(extra):
        for line in open(extra, encoding="utf-8"):
            package = line.split("#", 1)[0].strip()
            if package and package not in written:
                write_r(package, app_values, app_values, navigation)
                written.add(package)
    print(f"[res.py] linked resources; R classes for {len(written)} packages")


def test_config():
    path = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={os.path.join(SRC, 'AndroidManifest.xml')}\n")
        f.write(f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n")
        f.write(f"android_merged_assets={os.path.join(SRC, 'assets')}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


def main():
    stage_sources()
    classes = os.path.join(T, "classes")
    reset(classes)
    unpack_classes(os.path.join(T, "aars", "main"), classes)
    test_classes = os.path.join(T, "test-classes")
    reset(test_classes)
    unpack_classes(os.path.join(T, "aars", "test"), test_classes)
    link_resources()
    test_config()


if __name__ == "__main__":
    main()

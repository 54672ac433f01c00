#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

Maven cannot put an AAR on a class path, so this unpacks the AARs that maven-dependency-plugin
copied into target/aar/{main,test}, compiles every resource with Debian's aapt into
target/resources.ap_ (which Robolectric loads), and writes the R classes: com.pribenia.sdk.R for
the SDK and one R per AAR package, all with the ids of that one compiled resource table.
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

TARGET = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
R_DIR = os.path.join(TARGET, 'generated-sources', 'r')
SYMBOLS = os.path.join(TARGET, 'r-symbols')


def unpack_jars(aar, classes):
    """Puts the AAR's classes.jar and libs/*.jar into the class output folder."""
    with zipfile.ZipFile(aar) as outer:
        for name in outer.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with zipfile.ZipFile(outer.open(name)) as jar:
                    for entry in jar.namelist():
                        if entry.endswith('/') or entry.endswith('module-info.class') \
                                or entry.startswith('META-INF/versions') or entry == 'META-INF/MANIFEST.MF':
                            continue
                        jar.extract(entry, classes)


def copy_res(aar, dest):
    """Copies the AAR's res/ for API-29 aapt; returns the AAR's package, its R.txt lines, and whether it has res."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        symbols = z.read('R.txt').decode('utf-8').splitlines() if 'R.txt' in names else []
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        for n in res:
            data = z.read(n)
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = '\n'.join(l for l in text.split('\n') if l.strip() != '<attr name="android:lStar"/>')
                data = text.encode('utf-8')
            path = os.path.join(dest, n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as out:
                out.write(data)
    return package, symbols, bool(res)


def write_r(package, symbols, values):
    """One R.java for an AAR package: its own symbols, with the merged table's values."""
    kinds = {}
    for line in symbols:
        parts = line.split(' ', 3)
        if len(parts) >= 3 and (parts[1], parts[2]) in values:
            kinds.setdefault(parts[1], {})[parts[2]] = values[(parts[1], parts[2])]
    out = ['package %s;' % package, 'public final class R {']
    for kind, fields in sorted(kinds.items()):
        out.append('  public static final class %s {' % kind)
        for name, (jtype, value) in sorted(fields.items()):
            value = value.replace('{', 'new int[] {') if jtype == 'int[]' else value
            out.append('    public static %s %s = %s;' % (jtype, name, value))
        out.append('  }')
    out.append('}')
    path = os.path.join(R_DIR, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('\n'.join(out) + '\n')


def main():
    for folder in (R_DIR, SYMBOLS, os.path.join(TARGET, 'aar-res')):
        shutil.rmtree(folder, ignore_errors=True)
        os.makedirs(folder)
    libraries = []
    res_dirs = []
    for scope, classes in (('main', 'classes'), ('test', 'test-classes')):
        for aar in sorted(glob.glob(os.path.join(TARGET, 'aar', scope, '*.aar'))):
            unpack_jars(aar, os.path.join(TARGET, classes))
            dest = os.path.join(TARGET, 'aar-res', os.path.basename(aar)[:-4])
            package, symbols, has_res = copy_res(aar, dest)
            libraries.append((package, symbols))
            if has_res:
                res_dirs += ['-S', os.path.join(dest, 'res')]
    subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
                    '--custom-package', 'com.pribenia.sdk',
                    '-M', 'src/test/AndroidManifest.xml', '-I', FRAMEWORK, '-S', 'src/main/res', *res_dirs,
                    '-J', R_DIR, '--output-text-symbols', SYMBOLS,
                    '-F', os.path.join(TARGET, 'resources.ap_')], check=True)
    values = {}
    with open(os.path.join(SYMBOLS, 'R.txt')) as f:
        for line in f:
            jtype, kind, name, value = line.rstrip('\n').split(' ', 3)
            values[(kind, name)] = (jtype, value)
    merged = {}
    for package, symbols in libraries:
        if package != 'com.pribenia.sdk':
            merged.setdefault(package, []).extend(symbols)
    for package, symbols in merged.items():
        write_r(package, symbols, values)


if __name__ == '__main__':
    main()
